/*
 * Drives a course screen: subscriber objects given `this` call back into it with the course, its
 * lessons, states and fetched URLs, and it turns those results and user actions into view calls,
 * playback, download and notification work and analytics. Shared mutable state lives in `course`,
 * `lessons`, the selected-lesson index `courseInteractorField`, `progress`, `commentsCursor` and
 * `wasOffline`. onDownloadStateChanged must get non-null flags; it starts the course fetch.
 * Handlers reading `course` or `lessons` do nothing until onCourseClicked and showLessons set
 * them. Fetched and downloaded URLs patch lesson objects in place, and most Rx subscriptions go
 * into the inherited `subscriptions`.
 */
package com.drabeza.learning.core.course.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.billing.usecase.LessonAccessUseCase
import com.drabeza.learning.core.book.usecase.BookSeenPusher
import com.drabeza.learning.core.certificate.model.CertificateUrlBuilder
import com.drabeza.learning.core.connectivity.presentation.NetworkConnectivityUseCase
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.CourseState
import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.course.domain.LessonCompletion
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.course.domain.LessonExercise
import com.drabeza.learning.core.course.domain.LessonVideo
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.course.usecase.AddCourseUseCase
import com.drabeza.learning.core.course.usecase.CourseCertificateFetcher
import com.drabeza.learning.core.course.usecase.CourseLessonsUseCase
import com.drabeza.learning.core.course.usecase.CourseProgressUpdater
import com.drabeza.learning.core.course.usecase.FetchCourseDetailsUseCase
import com.drabeza.learning.core.course.usecase.LessonUrlsUseCase
import com.drabeza.learning.core.course.usecase.LoadMoreCommentsUseCase
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.domain.video.model.VideoResolution
import com.drabeza.learning.core.domain.video.usecase.VideoFinishedPlayingUseCase
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.domain.coursedownload.DownloadEventBus
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.LessonType
import com.drabeza.learning.core.domain.coursedownload.quality.LessonProgressObserver
import com.drabeza.learning.core.analytics.events.CourseButtonEvent
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.book.viewer.listener.AudioPlayedEventListener
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import com.drabeza.learning.core.course.presenter.subscriber.AddCourseSubscriber
import com.drabeza.learning.core.course.presenter.subscriber.ConnectivitySubscriber
import com.drabeza.learning.core.course.presenter.subscriber.CourseLessonSubscriber
import com.drabeza.learning.core.course.presenter.subscriber.CourseObserver
import com.drabeza.learning.core.course.presenter.subscriber.CourseSubscriber
import com.drabeza.learning.core.course.presenter.subscriber.LessonUrlSubscriber
import com.drabeza.learning.core.download.notification.DownloadNotificationManager
import com.drabeza.learning.core.coursedownload.observers.DownloadEventObserver
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CourseFragmentPresenter(
    private val context: Context?,
    internal val view: CourseDownloadView,
    internal val courseInteractor: FetchCourseDetailsUseCase,
    private val courseLessonInteractor: CourseLessonsUseCase,
    private val addCourseInteractor: AddCourseUseCase,
    private val loadMoreCommentsInteractor: LoadMoreCommentsUseCase,
    private val updateLocalProgressInteractor: CourseProgressUpdater,
    private val bookSeenInteractor: BookSeenPusher,
    private val verifyLessonAccessibleByUserInteractor: LessonAccessUseCase,
    private val networkConnectivityObservableInteractor: NetworkConnectivityUseCase,
    private val fetchLessonsUrlsObservableInteractor: LessonUrlsUseCase,
    private val internetConnectionVerifier: InternetConnectionVerifier,
    private val cancelDownloadObserveScheduler: Scheduler,
    internal val sessionUser: SessionStore,
    private val fetchAccountProfileInteractor: AccountProfileInteractor,
    private val isAnySubscriptionActiveInteractor: IsSubscriptionActiveUseCase,
    private val videoPlayerInteractor: VideoFinishedPlayingUseCase,
    private val fetchUserCertificateIdInteractor: CourseCertificateFetcher
) : BasePresenter2(), CourseDownloadPresenter {

    /**
     * Highest percentage accepted by onProgressChanged. onIndexSelected forwards only positions
     * strictly above it, and since it starts at 0 a position of 0 is never forwarded.
     */
    private var progress: Int = 0
    /**
     * Set in this class only by onCourseClicked. While it is null, most handlers below do nothing
     * or fall back to empty strings.
     */
    internal var course: Course? = null
    /**
     * Index of the last clicked lesson in `lessons`. indexOf gives -1 for a lesson not in the
     * list, and the 0 fallback covers only a null list. The value is used as a list index in
     * showDownloadsReady and passed to view.playLessons.
     */
    private var courseInteractorField: Int = 0
    /**
     * Paging cursor stored by showMessage. pauseDownload asks for more comments only while it is
     * non-null, so a null cursor ends paging.
     */
    private var commentsCursor: String? = null
    /**
     * Set by showLessons, separately from course.lessons. The selected index and playVideo's list
     * both refer to this list, not to the course's own lessons.
     */
    private var lessons: List<Lesson>? = null
    private var isTablet: Boolean = false
    /**
     * True only when the course's completion, truncated by toInt, is exactly 100 (99.7 gives 99,
     * so false). onProgressChanged runs its completion path only while this is false.
     */
    internal var courseCompleted: Boolean = false
    private var autoPlayEnabled = true
    /**
     * Starts true. retryDownload sets it to "not connected". onPause2 uses up a false value once:
     * that call resets it to true and returns early, and later calls proceed.
     */
    private var wasOffline = true


    /**
     * The subscriber gets this presenter, so fetched lesson URLs come back through its methods.
     * The subscription is kept in `subscriptions`.
     */
    private fun subscribeToLessonUrls() {
        subscriptions.add(fetchLessonsUrlsObservableInteractor.subscribe(LessonUrlSubscriber(this)))
    }

    /**
     * Checks whether any subscription is active through a subscriber bound to this presenter.
     * Reached through refreshCourseData.
     */
    private fun observeSubscription() {
        subscriptions.add(
            isAnySubscriptionActiveInteractor.checkSubscriptionActive(SingleBooleanSubscriber(this))
        )
    }

    /**
     * Started by retryDownload after `wasOffline` has been updated, so connectivity callbacks see
     * the new value.
     */
    private fun observeNetwork() {
        subscriptions.add(
            networkConnectivityObservableInteractor.subscribe(ConnectivitySubscriber(this))
        )
    }

    /**
     * Shared ending for showCourse and showCourseMessage: it hides the download progress and
     * chips, then shows the network-error view before their own final view call.
     */
    private fun finishCourseLoad() {
        view.hideDownloadProgress()
        view.hideChips()
        view.showNetworkError()
    }

    /**
     * Loads the account profile with a subscriber bound to this presenter. Triggered by
     * onFinished.
     */
    private fun observeProfile() {
        subscriptions.add(fetchAccountProfileInteractor.loadProfile(AccountProfileSubscriber(this)))
    }

    private fun refreshViewState() {
        view.showDeleteDialog()
    }

    /**
     * True for null, "" or the not-downloaded sentinel. onModuleClicked fills an audio, book or
     * exercise URL only when this is true, so a real path such as a local file is never replaced.
     */
    private fun isResourceMissing(value: String?) =
        value.isNullOrEmpty() || value == "NOT_DOWNLOADED_RESOURCE_URL"

    /**
     * Passes the text through CertificateUrlBuilder.buildUrl. showErrorMessage uses it to turn an
     * error message into the title shown.
     */
    private fun resolveFilePath(url: String) =
        CertificateUrlBuilder.buildUrl(url)

    /**
     * Same test as isResourceMissing but with the video sentinel. onModuleDeleted uses it to
     * decide whether to replace a lesson's video URLs.
     */
    private fun isVideoUrlMissing(value: String?) =
        value.isNullOrEmpty() || value == "NOT_DOWNLOADED_VIDEO_URL"


    /**
     * Refreshes the current course's certificate id. The map keeps the id only for
     * CertificateFound and yields null for any other state. On success the id is written to
     * whatever `course` holds when the result arrives, but only if it is non-empty and differs
     * from the current one. Loading is hidden either way, and errors go to showCertificateError,
     * which also hides it.
     */
    override fun showDownloadOptions() {
        course?.let { c ->
            view.showLoading()
            fetchUserCertificateIdInteractor
                .fetchCertificateId(c.id).map { (it as? CourseState.CertificateFound)?.certificateId }
                .subscribe(
                    { certificateId ->
                        course?.let { course ->
                            if (!certificateId.isNullOrEmpty() && course.certificateId != certificateId) {
                                course.certificateId = certificateId
                            }
                        }
                        view.hideLoading()
                    },
                    { error ->
                        showCertificateError(error)
                    }
                )
                .also { subscriptions.add(it) }
        }
    }

    /**
     * A subscriber here means the stored HAS_SUBSCRIPTION text equals "true". Any other value, or
     * none, counts as not subscribed.
     */
    override fun resumeDownload() {
        val isSubscriber = BillingSettings
            .read(BillingSettings.Key.HAS_SUBSCRIPTION)
            .equals(true.toString())
        // Eligible lessons are those neither downloading nor downloaded, and either trial or the
        // user is subscribed. Example: three lessons, one complete, one loading and one trial not
        // started leave one eligible. The footer shows only if the course is added by the user and
        // at least one lesson is eligible. Otherwise the download button is hidden.
        course?.let { c ->
            c.lessons?.let { lessons ->
                val notActive = lessons.filter { lesson ->
                    !lesson.isDownloadLoading &&
                        !lesson.isDownloadComplete &&
                        (lesson.isTrial || isSubscriber)
                }
                course?.let { crs ->
                    if (crs.isAddedByUser && notActive.isNotEmpty()) {
                        view.showFooter()
                    } else {
                        view.hideDownloadButton()
                    }
                }
            }
        }
    }

    /**
     * Requests the next page of comments from the stored cursor. CourseObserver gets the view and
     * this presenter, so showMessage can store the following cursor.
     */
    override fun pauseDownload() {
        commentsCursor?.let { commentsCursor ->
            view.hideSpinner()
            subscriptions.add(
                loadMoreCommentsInteractor.subscribeToMoreComments(
                    cursor = commentsCursor,
                    observer = CourseObserver(view, this)
                )
            )
        }
    }

    /**
     * Only hides the sections view.
     */
    override fun cancelDownload() {
        view.hideSections()
    }

    /**
     * isConnectedToInternet may return null. That case counts as offline (true). A connected
     * result makes `wasOffline` false, so the next onPause2 call returns early once.
     */
    override fun retryDownload() {
        wasOffline = internetConnectionVerifier.isConnectedToInternet()?.not() ?: true
        observeNetwork()
    }

    /**
     * Reports that the video of the selected lesson finished playing. getOrNull makes an index of
     * -1 or one past the list a no-op instead of an exception.
     */
    override fun showDownloadsReady() {
        lessons?.let {
            it.getOrNull(courseInteractorField)?.let { lesson ->
                subscriptions.add(
                    videoPlayerInteractor.pushVideoFinished(
                        lesson.lessonVideo.id,
                        VideoPlayedObserver(this)
                    )
                )
            }
        }
    }

    /**
     * Shows loading and re-runs the add-course flow, passing true as the subscriber's third
     * argument. refreshSession passes its caller's flag there instead.
     */
    override fun onNetworkLost() {
        view.showLoading()
        subscriptions.add(addCourseInteractor.subscribe(AddCourseSubscriber(view, this, true)))
    }

    /**
     * Hides the lesson list and shows the course header.
     */
    override fun onRefresh() {
        view.hideLessonList()
        view.showCourseHeader()
    }

    override fun onFinished() {
        observeProfile()
    }

    /**
     * Cancels the download notification for that lesson id, passing the possibly null context
     * through unchanged.
     */
    override fun onCourseTitleChanged(lessonId: String) {
        DownloadNotificationManager.cancelDownloadNotification(context, lessonId)
    }

    /**
     * Same certificate refresh as showDownloadOptions, but it first hides the chips and shows the
     * network-error view. The fetch is keyed by the course id read at call time.
     */
    override fun onDownloadComplete() {
        view.showLoading()
        view.hideChips()
        view.showNetworkError()
        course?.id?.let { courseId ->
            fetchUserCertificateIdInteractor
                .fetchCertificateId(courseId).map { (it as? CourseState.CertificateFound)?.certificateId }
                .subscribe({ certificateId ->
                    course?.let { course ->
                        if (!certificateId.isNullOrEmpty() && course.certificateId != certificateId) {
                            course.certificateId = certificateId
                        }
                    }
                    view.hideLoading()
                }, {
                    showCertificateError(it)
                })
                .also { subscriptions.add(it) }
        }
    }

    /**
     * Stores the cursor for the next pauseDownload. A null value stops further comment loads.
     */
    override fun showMessage(commentsCursor: String?) {
        this.commentsCursor = commentsCursor
    }

    /**
     * Every resume adds a new lesson subscription to `subscriptions` after the base class has run
     * its own resume handling.
     */
    override fun onResume() {
        super.onResume()
        onSyncStarted()
    }

    /**
     * CourseLessonSubscriber gets both the view and this presenter, so lessons reach showLessons
     * through it.
     */
    override fun onSyncStarted() {
        subscriptions.add(courseLessonInteractor.subscribe(CourseLessonSubscriber(this.view, this)))
    }

    /**
     * When `wasOffline` is false, this call only flips it back to true. Otherwise it hides the
     * favorite control and subscribes to lesson URLs.
     */
    override fun onPause2() {
        if (!wasOffline) {
            wasOffline = true
            return
        }
        view.hideFavorite()
        subscribeToLessonUrls()
    }

    /**
     * Only hides the footer.
     */
    override fun onStop2() {
        view.hideFooter()
    }

    /**
     * For each lesson of the course, this registers the download event subject for its id, then
     * observes its progress with work on the IO scheduler and delivery on the main thread.
     * observeProgress may return null, and only non-null subscriptions are kept.
     */
    override fun onClose() {
        course?.let {
            it.lessons?.let { it1 ->
                for (lesson in it1) {
                    DownloadEventBus.registerSubject(lesson.id)

                    LessonProgressObserver(
                        lesson.id,
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()
                    ).observeProgress(DownloadEventObserver(view, this))
                        .also {
                            if (it != null) {
                                subscriptions.add(it)
                            }
                        }
                }
            }
        }
    }

    /**
     * Null whenever no course has been set.
     */
    internal val courseId get() = course?.id

    /** After a sign-in: the course is added for the user now signed in. */
    internal fun refreshSession(courseId: String?, notifyPresenter: Boolean) {
        // courseId is only tested for null and is not passed on. The add-course subscription uses
        // the caller's notify flag.
        if (courseId != null) subscriptions.add(addCourseInteractor.subscribe(AddCourseSubscriber(view, this, notifyPresenter)))
    }

    /**
     * Starts the subscription-active check.
     */
    internal fun refreshCourseData() = observeSubscription()

    /**
     * Finishes course loading and shows the notes for this course's id.
     */
    internal fun processCourse(course: Course) = showCourseMessage(course)

    /** The selected lesson's video was watched to its end. */
    internal fun onVideoPlayed() {
        // Marks the selected lesson COMPLETED in place and tells the view. Nothing happens when
        // `lessons` is null or the index is out of range.
        lessons?.getOrNull(courseInteractorField)?.let { lesson ->
            lesson.lessonCompletion = LessonCompletion.COMPLETED
            view.showLessonAdded(lesson)
        }
    }

    /**
     * Used by processCourse and by the Error branch of onCourseStateChanged.
     */
    private fun showCourseMessage(course: Course) {
        finishCourseLoad()
        view.showNotes(course.id)
    }

    /**
     * Sends a CourseButtonEvent only when the course has both a category name and a category id.
     * The course and lesson titles are taken from the view.
     */
    override fun setDownloadEnabled(isEnabled: Boolean) {
        course?.let { course ->
            val courseName = course.categoryName
            val courseCategoryId = course.categoryId
            if (courseName != null && courseCategoryId != null) {
                val courseId = course.id
                val courseTitle = course.title
                val courseClient = view.courseTitle
                val lessonTitle = view.lessonTitle
                CourseButtonEvent(
                    courseName,
                    courseCategoryId,
                    courseTitle,
                    courseId,
                    courseClient,
                    lessonTitle
                ).sendEvent()
            }
        }
    }

    override fun showLessons(lessons: List<Lesson>) {
        this.lessons = lessons
    }

    /**
     * Callers pass the tablet flag and the login state. On a tablet the login state goes to
     * setLoading, otherwise to setButtonEnabled.
     */
    private fun showVideoButtons(isAddedToEventManager: Boolean, isLoading: Boolean) {
        if (isAddedToEventManager) {
            view.setLoading(isLoading)
        } else {
            view.setButtonEnabled(isLoading)
        }
    }

    /**
     * Example: with progress 40, position 50 updates progress to 50, while position 40 only logs
     * an error.
     */
    override fun onIndexSelected(position: Int) {
        if (position > progress) {
            onProgressChanged(position)
        } else {
            Log.e(TAG, "Trying to update course progress but it is not greater than old progress")
        }
    }

    // Errors

    internal fun showCertificateError(error: Throwable?) {
        Log.e(TAG, "Error fetching certificate id", error)
        view.hideLoading()
        view.showSubtitle()
    }

    /**
     * Initializes all values and views.
     *
     * @param isTablet    true if this fragment is running on a tablet
     * @param isPortait true if this fragment is running on portrait orientation
     */
    override fun onDownloadStateChanged(isTablet: Boolean?, isPortait: Boolean?) {
        // Both flags are required. A null either way throws before any view state is touched.
        if (isTablet == null || isPortait == null) {
            throw InvalidArgumentException("Course fragment cannot be initialized without knowing if it is inside a tablet or not and it's orientation")
        }

        this.isTablet = isTablet

        // The network-error view is hidden only on a phone in landscape.
        if (!isPortait && !isTablet) {
            view.hideNetworkError()
        }
        if (sessionUser.isLoggedIn()) {
            view.showCertificate()
        } else {
            view.hideBanner()
        }

        view.initializeListeners()

        view.showDownloadQueue()
        // The tablet flag selects which view control receives the login state (see
        // showVideoButtons).
        showVideoButtons(isTablet, sessionUser.isLoggedIn())
        view.disableDownloadButton()
        // Loading stays visible until a course state arrives. handleCourseState and
        // onCourseStateChanged both begin by hiding it.
        view.showLoading()
        subscriptions.add(
            courseInteractor.subscribe(CourseSubscriber(this.view, this, sessionUser.isLoggedIn()))
        )
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the `!!` is reached only with a non-empty
     * course id and a non-null context.
     */
    override fun onLessonDeleted(lesson: Lesson) {
        var courseId = course?.id
        if (context != null && !TextUtils.isEmpty(courseId)) {
            DownloadNotificationManager.showDownloadNotification(context, lesson, courseId!!)
        }
    }

    override fun onModuleDeleted(fetchedLessonUrl: FetchedLessonUrl) {
        // If no lesson matches, lessonVideo is null. isVideoUrlMissing(null) is then true, but
        // every safe-call assignment does nothing.
        val lesson = course?.lessons?.find { lesson -> lesson.id == fetchedLessonUrl.id }
        val lessonVideo: LessonVideo? = lesson?.lessonVideo
        when {
            // All three video URLs are replaced only while the main URL is missing. An existing
            // URL, such as a downloaded file path, is kept.
            isVideoUrlMissing(lessonVideo?.url) -> {
                lessonVideo?.url = fetchedLessonUrl.url
                lessonVideo?.lowUrl = fetchedLessonUrl.lowUrl
                lessonVideo?.highUrl = fetchedLessonUrl.highUrl
            }
        }
    }

    /**
     * Lessons are scanned in order, and within each lesson the audio, book and exercise lists in
     * that order. The first resource with the fetched id and a missing URL gets the URL, and the
     * method returns, so one fetched URL fills at most one resource. A matching resource that
     * already has a URL is skipped and the scan goes on.
     */
    override fun onModuleClicked(fetchedLessonUrl: FetchedLessonUrl) {
        course?.let {
            it.lessons?.let { lessons ->
                for (lesson in lessons) {
                    lesson.lessonAudioList.find { audio -> audio.id == fetchedLessonUrl.id }.let { audio ->
                        when {
                            audio != null && isResourceMissing(audio.url) -> {
                                audio.url = fetchedLessonUrl.url
                                return
                            }
                        }
                    }

                    lesson.lessonBookList.find { book -> book.id == fetchedLessonUrl.id }.let { book ->
                        when {
                            book != null && isResourceMissing(book.url) -> {
                                book.url = fetchedLessonUrl.url
                                return
                            }
                        }
                    }

                    lesson.lessonExerciseList.find { exercise -> exercise.id == fetchedLessonUrl.id }.let { e ->
                        when {
                            e != null && isResourceMissing(e.url) -> {
                                e.url = fetchedLessonUrl.url
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each downloaded file overwrites URLs by type, compared against the enum names. A video sets
     * all three video URLs to the same path. Audio, book and exercise files set every entry of
     * that list to their path, so with two audio files the last path ends up on every audio entry.
     * Unknown types are ignored, and the view is updated once at the end.
     */
    override fun onDownloadClicked(contentFilePaths: ContentFilePaths) {
        course?.let {
            it.lessons?.find { lesson -> lesson.id == contentFilePaths.lessonId }?.let { lesson ->
                contentFilePaths.downloadedFilesPathList.forEach { file ->
                    val type = file.type
                    val filePath = file.filePath
                    if (type == LessonType.VIDEO.name) {
                        lesson.lessonVideo.url = filePath
                        lesson.lessonVideo.lowUrl = filePath
                        lesson.lessonVideo.highUrl = filePath
                    } else if (type == LessonType.AUDIO.name) {
                        lesson.lessonAudioList.forEach { audio ->
                            audio.url = filePath
                        }
                    } else if (type == LessonType.BOOK.name) {
                        lesson.lessonBookList.forEach { book ->
                            book.url = filePath
                        }
                    } else if (type == LessonType.EXERCISE.name) {
                        lesson.lessonExerciseList.forEach { exercise ->
                            exercise.url = filePath
                        }
                    }
                }

                view.showLessonAdded(lesson)
            }
        }
    }

    override fun onCourseClicked(course: Course) {
        this.course = course
        // Example: a completion of 100.0 gives true, and 99.9 truncates to 99 and gives false.
        this.courseCompleted = course.courseCompletion.toInt() == 100
        view.setLoadedCourse(course)
    }

    override fun onLessonClick(lesson: Lesson, isTablet: Boolean, isLoading: Boolean) {
        // The index is stored before any early return, so even an active lesson becomes the
        // selected one. A lesson not in `lessons` gives -1.
        courseInteractorField = lessons?.indexOf(lesson) ?: 0

        if (lesson.isActive) {
            return
        }

        // This flag is set here and in onRetry but is not read anywhere in this class.
        autoPlayEnabled = true

        // An inaccessible lesson opens the subscription banner when loading. Otherwise it opens
        // the course detail, which depends on login.
        if (!verifyLessonAccessibleByUserInteractor.isLessonAccessible(lesson)) {
            if (isLoading) {
                course?.let { c ->
                    view.showSubscriptionBanner(c, lesson)
                }
            } else {
              course?.let { c ->
                  showCourseDetail(c)
              }
            }
            return
        }

        view.showLessonUpdated(lesson)

        // isPremium defaults to true when there is no course.
        val isPremium = course?.isPremium ?: true
        // Autoplay counts as on when the setting is absent or reads "true", ignoring case. Then
        // playVideo hands the whole list and the selected index to the view. Otherwise only this
        // lesson is played.
        val autoplay = BillingSettings.read(BillingSettings.Key.ENABLE_AUTOMATIC_PLAY)
        when {
            (autoplay == null || autoplay.toBoolean()) -> playVideo(isPremium, true)
            else -> playLessonVideo(lesson, true)
        }

        view.hideDownloadProgress()
    }

    /**
     * position must be a valid index into `lessons`. isLoading is passed as true, so an
     * inaccessible lesson opens the subscription banner rather than the course detail.
     */
    override fun onSectionSelected(position: Int, isTablet: Boolean) {
        lessons?.let {
            it[position]?.let { lesson ->
                onLessonClick(lesson, isTablet, true)
            }
        }
    }

    /**
     * Course fields fall back to "" and isPremium to false when there is no course. The video
     * paths default isPremium to true instead.
     */
    override fun onSectionLessonClicked(lessonAudio: LessonAudio, lesson: Lesson) {
        if (!verifyLessonAccessibleByUserInteractor.isLessonAccessible(lesson)) {
          course?.let { c ->
              showCourseDetail(c)
          }
            return
        }

        val courseId = course?.id ?: ""
        val courseTitle = course?.title ?: ""
        val lessonId = lesson.id
        val lessonTitle = lesson.title
        val categoryId = course?.categoryId ?: ""
        val categoryName = course?.categoryName ?: ""
        val isPremium = course?.isPremium ?: false
        view.playAudio(
            lessonAudio,
            courseId,
            courseTitle,
            lessonId,
            lessonTitle,
            categoryId,
            categoryName,
            isPremium
        )
    }

    /**
     * Records the book as seen through a listener bound to this presenter before opening it.
     * `course` may be null when passed to the view.
     */
    override fun onUnitLessonClicked(lessonBook: LessonBook, lesson: Lesson) {
        if (!verifyLessonAccessibleByUserInteractor.isLessonAccessible(lesson)) {
           course?.let { c ->
               showCourseDetail(c)
           }
            return
        }
        bookSeenInteractor.subscribeSeen(lessonBook.id, AudioPlayedEventListener(this))
        view.openBook(lessonBook, lesson.id, lesson.title, course)
    }

    /**
     * Inaccessible lessons go to the course detail. Otherwise the exercise opens with its id and
     * URL, and `course` may be null.
     */
    override fun onExamClicked(lessonExercise: LessonExercise, lesson: Lesson) {
        if (!verifyLessonAccessibleByUserInteractor.isLessonAccessible(lesson)) {
          course?.let { c ->
              showCourseDetail(c)
          }
            return
        }
        view.openExercise(lessonExercise.id, lessonExercise.url, lesson.title, lesson.id, course)
    }

    override fun onCertificateClicked(liveLesson: LiveLesson) {
        if (course == null) {
            return
        }
        // The sentinel live URL enables the download button. A started live lesson opens at its URL
        // (openStartedLiveLesson). A lesson that has not started opens its details (openUpcomingLiveLesson).
        if (liveLesson.liveUrl == "NOT_DOWNLOADED_LIVE_URL") {
            view.enableDownloadButton()
        } else {
            if (liveLesson.hasStarted) {
                view.openStartedLiveLesson(liveLesson.liveUrl)
            } else {
                val certificateTitle = course?.title ?: ""
                val certificatePartner = course?.partner ?: ""
                view.openUpcomingLiveLesson(liveLesson, certificateTitle, certificatePartner)
            }
        }
    }

    /**
     * Turns autoplay off and shows the content view.
     */
    override fun onRetry() {
        autoPlayEnabled = false
        view.showContent()
    }

    /**
     * A logged-in user gets the billing banner. Anyone else gets the content view.
     */
    private fun showCourseDetail(course: Course) {
      when {
          sessionUser.isLoggedIn() -> view.openBillingBanner(course)
          else -> view.showContent()
      }

    }

    /**
     * Ends course loading and opens the certificate for this course.
     */
    private fun showCourse(course: Course) {
        finishCourseLoad()
        view.openCertificate(course)
    }

    /**
     * The cancel step runs on a new thread and its result is observed on the injected scheduler.
     * Errors are only logged, and this subscription is not added to `subscriptions`.
     */
    override fun onLessonSelected(lesson: Lesson) {
        Observable
            .fromCallable { startLessonDownload(lesson) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(cancelDownloadObserveScheduler)
            .subscribe({ }, { error -> Log.e(TAG, error.message, error) })
    }

    internal fun handleCourseState(state: CourseState) {
        view.hideLoading()
        when (state) {
            // Success needs `course` to be set already, otherwise it throws a
            // NullPointerException. Error shows the error text, and every other state only hides
            // loading.
            CourseState.Success -> showCourse(course ?: throw NullPointerException())
            is CourseState.Error -> showErrorMessage(state)
            else -> {}
        }
    }

    internal fun onCourseStateChanged(state: CourseState) {
        view.hideLoading()
        // With no course, only loading is hidden. An Error state shows the course's notes, not the
        // error message.
        course?.let { course: Course ->
            when (state) {
                CourseState.Success -> showCourse(course)
                is CourseState.Error -> showCourseMessage(course)
                else -> {}
            }
        }
    }

    private fun showErrorMessage(error: CourseState.Error) {
        // The error message goes through CertificateUrlBuilder before being shown as the title.
        val defaultError = resolveFilePath(error.message)
        view.showTitle(defaultError)
    }

    override fun onProgressChanged(percentage: Int) {
        // Zero or negative values are ignored entirely, and `progress` is left unchanged.
        if (percentage > 0) {
            updateLocalProgressInteractor.updateProgress(percentage)
            view.showSubtitle(percentage)
            view.setProgress(percentage)

            // The completion path runs only when progress is exactly 100, the course is not yet
            // marked completed and a course is set. It shows the modules and then the certificate.
            if (courseCompleted != true && percentage == 100 && course != null) {
                view.showModules()
                showCourse(course ?: throw NullPointerException())
            }

            // Saves the course as user-added and calls AddCourseSubscriber.onNext(true) directly,
            // without a subscription.
            course?.let { course ->
                addCourseInteractor.saveUserAddedCourse(course.id)
                AddCourseSubscriber(view, this, false).onNext(true)
            }
            // Stored last, so onIndexSelected compares later positions against this value.
            progress = percentage
        }
    }

    override fun onLessonDownloaded(lesson: Lesson) {
        // Same choice between playing the list and playing one lesson as in onLessonClick, but
        // with fromLessonClick false.
        val isPremium = course?.isPremium ?: true
        val autoplay = BillingSettings.read(BillingSettings.Key.ENABLE_AUTOMATIC_PLAY)
        when {
            (autoplay == null || autoplay.toBoolean()) -> playVideo(isPremium, false)
            else -> playLessonVideo(lesson, false)
        }
    }

    private fun playLessonVideo(lesson: Lesson, fromLessonClick: Boolean) {
        val isPremium = course?.isPremium ?: true
        // Nothing plays when no default video quality is stored. The course fields fall back to ""
        // and isPremium to true.
        val resolution = BillingSettings.read(BillingSettings.Key.DEFAULT_VIDEO_QUALITY)
        resolution?.let {
            val defaultResolution = VideoResolution.fromValue(it)
            val courseId = course?.id ?: ""
            val courseTitle = course?.title ?: ""
            val categoryId = course?.categoryId ?: ""
            val categoryName = course?.categoryName ?: ""
            view.playLesson(lesson, fromLessonClick, courseId, courseTitle, categoryId, categoryName, isPremium, defaultResolution)
        }
    }

    private fun playVideo(isPremium: Boolean, fromLessonClick: Boolean) {
        // Nothing plays when no default quality is stored or `lessons` is null. The view receives
        // the whole list together with the selected index.
        val resolution = BillingSettings.read(BillingSettings.Key.DEFAULT_VIDEO_QUALITY)
        resolution?.let {
            val defaultResolution = VideoResolution.fromValue(it)
            lessons?.let { lessons ->
                val courseLesson = courseInteractorField
                val courseId = course?.id ?: ""
                val courseTitle = course?.title ?: ""
                val categoryId = course?.categoryId ?: ""
                val categoryName = course?.categoryName ?: ""
                view.playLessons(courseLesson, fromLessonClick, lessons, courseId, courseTitle, categoryId, categoryName, isPremium, defaultResolution)
            }
        }
    }

    override fun onConnectionChanged(connection: InternetConnectionVerifier.InternetConnectionType?) {
        val isSubscriber = BillingSettings
            .read(BillingSettings.Key.HAS_SUBSCRIPTION)
            .equals(true.toString())
        course?.let { c ->
            c.lessons?.let { lessons ->
                when {
                    // Checks run in order. With no connection or an unknown one, showSuccess is
                    // called. On any non-Wi-Fi link, downloads go ahead only when mobile data
                    // downloads are set to "true". Of those blocked links, only mobile data calls
                    // showMobileDataDownloadsOff, and the others do nothing.
                    connection == InternetConnectionVerifier.InternetConnectionType.NO_CONNECTION -> view.showSuccess()
                    connection == null -> view.showSuccess()
                    BillingSettings.read(BillingSettings.Key.DOWNLOAD_WITH_MOBILE_DATA) != true.toString() && connection != InternetConnectionVerifier.InternetConnectionType.WIFI -> {
                        if (connection == InternetConnectionVerifier.InternetConnectionType.MOBILE_DATA) {
                            view.showMobileDataDownloadsOff()
                        }
                    }
                    else -> {
                        // Same eligibility filter as resumeDownload, which depends on the trial
                        // flag, the subscription and the download state.
                        val list = lessons.filter { lesson ->
                            !lesson.isDownloadLoading &&
                                !lesson.isDownloadComplete &&
                                (lesson.isTrial || isSubscriber)
                        }
                        // Each eligible lesson becomes a DownloadLesson with its three video URLs
                        // and its book, audio and exercise lists.
                        val downloadLessons = list.map { l ->
                            DownloadLesson(
                                l.id,
                                l.title,
                                l.lessonVideo.url,
                                l.lessonVideo.lowUrl,
                                l.lessonVideo.highUrl,
                                0.0,
                                false,
                                l.lessonBookList,
                                l.lessonAudioList,
                                l.lessonExerciseList
                            )
                        }.toList()
                        // The lesson count passed is the course's full lesson count, not the
                        // filtered count. Example: 5 lessons with 2 eligible pass 2 entries and a
                        // count of 5.
                        view.showLessonsFor(
                            downloadLessons,
                            course?.id ?: "",
                            course?.title ?: "",
                            course?.lessons?.size ?: 0,
                            course?.categoryId ?: "",
                            course?.categoryName ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the background thread started by onLessonSelected. After a 300 ms pause it cancels
     * the lesson's download service unless the lesson is already fully downloaded.
     */
    private fun startLessonDownload(lesson: Lesson) {
        Thread.sleep(300)
        if (!lesson.isDownloadComplete) {
            DownloadIntentService.cancel(context, lesson.id)
        }
    }

    companion object
}
