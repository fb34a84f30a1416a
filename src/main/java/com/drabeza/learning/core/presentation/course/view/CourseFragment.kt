package com.drabeza.learning.core.presentation.course.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.videoplayer.VideoContentSpec
import com.drabeza.blockbuilder.videoplayer.VideoPlayerFragment
import com.drabeza.blockbuilder.videoplayer.model.PlaylistParameters
import com.drabeza.blockbuilder.videoplayer.model.VideoAnalyticsParameters
import com.drabeza.blockbuilder.videoplayer.model.VideoParameters
import com.drabeza.blockbuilder.videoplayer.viewmodel.VideoPlayerViewModel
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.R
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.billing.usecase.LessonAccessUseCase
import com.drabeza.learning.core.book.usecase.BookSeenPusher
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.connectivity.presentation.NetworkConnectivityUseCase
import com.drabeza.learning.core.course.domain.Comment
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.course.domain.LessonExercise
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.course.presenter.CourseFragmentPresenter
import com.drabeza.learning.core.course.usecase.AddCourseUseCase
import com.drabeza.learning.core.course.usecase.CourseCertificateFetcher
import com.drabeza.learning.core.course.usecase.CourseLessonsUseCase
import com.drabeza.learning.core.course.usecase.CourseProgressUpdater
import com.drabeza.learning.core.course.usecase.FetchCourseDetailsUseCase
import com.drabeza.learning.core.course.usecase.LessonUrlsUseCase
import com.drabeza.learning.core.course.usecase.LoadMoreCommentsUseCase
import com.drabeza.learning.core.course.workload.WorkloadFormatter
import com.drabeza.learning.core.coursedownload.selectlessons.SelectLessonsFragment
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.repository.VerifyLessonAccessibleByUserDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.book.BookSeenDataRepository
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.repository.CourseDataLessonRepository
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.networkconnectivity.repository.NetworkConnectivityDataRepository
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.data.videoplayer.repository.VideoPlayerRepository
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import com.drabeza.learning.core.download.errorview.CourseDownloadErrorFragment
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.video.model.VideoResolution
import com.drabeza.learning.core.domain.video.usecase.VideoFinishedPlayingUseCase
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.audioplayer.view.AudioPlayerFragment
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.book.view.BookActivity
import com.drabeza.learning.core.presentation.certificate.view.CertificateActivity
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import com.drabeza.learning.core.presentation.livelesson.live.LiveLessonLiveActivity
import com.drabeza.learning.core.presentation.livelesson.notlive.view.LiveLessonActivity
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.quiz.view.QuizActivity
import com.drabeza.learning.core.presentation.ratecourse.view.RateCourseActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.tracking.screen.CourseScreenTracking
import com.drabeza.learning.core.util.theme.ConfigurationUtils
import com.google.android.material.snackbar.Snackbar
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The course page: the course's details, its lessons with their video, materials and access
 * lock, live lessons and comments. Driven by CourseFragmentPresenter through CourseDownloadView.
 */
class CourseFragment : BaseLegacyFragment<CourseDownloadPresenter>(), CourseDownloadView,
        Lesson.LessonListener, LiveLesson.LiveLessonListener {

    companion object {
        private const val COURSE_ID = "COURSE_ID"
        private const val IS_LARGE_SCREEN = "IS_LARGE_SCREEN"
        private const val TRACK_OPEN_EVENT = "TRACK_OPEN_EVENT"
        private const val PLAY_NEXT_COUNTDOWN_IN_MILLIS = 5000L

        fun create(courseId: String, isLargeScreen: Boolean, trackOpenEvent: Boolean) = CourseFragment().apply {
            arguments = Bundle().apply {
                putString(COURSE_ID, courseId)
                putBoolean(IS_LARGE_SCREEN, isLargeScreen)
                putBoolean(TRACK_OPEN_EVENT, trackOpenEvent)
            }
        }

        fun presenterOf(fragment: CourseFragment) = fragment.presenter
    }

    private val courseId get() = arguments?.getString(COURSE_ID) ?: ""
    private val isLargeScreen get() = arguments?.getBoolean(IS_LARGE_SCREEN) ?: false
    private var course: Course? = null
    private var selectedLesson: Lesson? = null
    private var lessonAdapter: LessonAdapter? = null
    private val commentsAdapter = CommentsAdapter()
    private val liveLessonsAdapter = LiveLessonsAdapter(liveLessonOnClickListener = this)
    /** While the player is in full screen: the views it hid and the orientation asked for before. */
    private var hiddenForFullScreen: List<View>? = null
    private var orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override val courseTitle: String get() = course?.title ?: ""
    override val lessonTitle: String get() = selectedLesson?.title ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(LayoutIds.fragment_course, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The player's full-screen value lives in the activity's view model; this screen hosts it.
        ViewModelProviders.of(requireActivity()).get(VideoPlayerViewModel::class.java).setIsFullScreenObserver(viewLifecycleOwner, ::showFullScreen)
        presenter?.onDownloadStateChanged(isLargeScreen, !ConfigurationUtils.isLandscape(resources.configuration))
    }

    override fun createPresenter(activity: FragmentActivity): CourseDownloadPresenter {
        val io = Schedulers.io()
        val main = AndroidSchedulers.mainThread()
        val kiwiSdk = HubApplication.getInstance(activity).getKiwiSdk()
        val connectionVerifier = ContextInternetConnectionVerifier(activity)
        val courseRepository = CourseDataRepository(connectionVerifier, RemoteDataCourseUrlReplacer())
        val billingRepository = BillingDataRepository(kiwiSdk, KiwiPurchaseSbsImpl.getInstance(activity, kiwiSdk),
                getString(R.string.carrier_id).toLong(), null, provideBillingModule(), provideAuthModule())
        return CourseFragmentPresenter(activity, this,
                FetchCourseDetailsUseCase(courseRepository, courseId, io, main),
                CourseLessonsUseCase(CourseDataLessonRepository(), courseId, io, main),
                AddCourseUseCase(courseRepository, courseId, io, main),
                LoadMoreCommentsUseCase(courseRepository, courseId, io, main),
                CourseProgressUpdater(courseRepository, courseId),
                BookSeenPusher(BookSeenDataRepository(), io, main),
                LessonAccessUseCase(VerifyLessonAccessibleByUserDataRepository(BillingSettings)),
                NetworkConnectivityUseCase(NetworkConnectivityDataRepository(activity), io, main),
                LessonUrlsUseCase(courseRepository, courseId, io, main),
                connectionVerifier,
                main,
                SharedPrefsSessionStore(activity),
                AccountProfileInteractor(PhoneKiwiAccountRepository(kiwiSdk), io, main),
                IsSubscriptionActiveUseCase(billingRepository, BillingSettings, io, main),
                VideoFinishedPlayingUseCase(VideoPlayerRepository(), io, main),
                CourseCertificateFetcher(courseRepository))
    }

    // Calls from the host activity

    fun notifyPresenterClosed() {
        presenter?.onFinished()
    }

    fun sendSubscription(progress: Int?) {
        progress?.let { presenter?.onIndexSelected(it) }
    }

    fun showBillingResult(activated: Boolean?, isRestore: Boolean?) {
        if (activated == true) presenter?.onFinished()
    }

    // Back needs nothing from the course itself: the host decides where it goes.
    fun onBackPressed() {
    }

    fun onAudioPlayerClosed() {
        view?.findViewById<View>(ViewIds.fragment_course_audio_player_container)?.hide()
    }

    fun updateProgress(progress: Int) {
        presenter?.onIndexSelected(progress)
    }

    // Lesson.LessonListener and LiveLesson.LiveLessonListener

    override fun onLessonClicked(lesson: Lesson) {
        presenter?.onLessonClick(lesson, isLargeScreen, true)
    }

    override fun onLessonUpdated(lesson: Lesson) {
        presenter?.onLessonClick(lesson, isLargeScreen, false)
    }

    override fun onLessonSelected(lesson: Lesson) {
        presenter?.onLessonSelected(lesson)
    }

    override fun onOpenMaterial(lesson: Lesson) {
        presenter?.onLessonClick(lesson, isLargeScreen, true)
    }

    override fun onExerciseUpdated(exercise: LessonExercise, lesson: Lesson) {
        presenter?.onExamClicked(exercise, lesson)
    }

    override fun onExerciseClicked(exercise: LessonExercise, lesson: Lesson) {
        presenter?.onExamClicked(exercise, lesson)
    }

    override fun onAudioUpdated(audio: LessonAudio, lesson: Lesson) {
        presenter?.onSectionLessonClicked(audio, lesson)
    }

    override fun onBookUpdated(book: LessonBook, lesson: Lesson) {
        presenter?.onUnitLessonClicked(book, lesson)
    }

    override fun onDownloadCancelled(lessonId: String) {
        lessonAdapter?.lessons?.find { it.id == lessonId }?.let { presenter?.onLessonSelected(it) }
        presenter?.onCourseTitleChanged(lessonId)
        lessonAdapter?.resetLessonState(lessonId)
    }

    override fun onLiveLesson(liveLesson: LiveLesson) {
        presenter?.onCertificateClicked(liveLesson)
    }

    // CourseDownloadView

    override fun initializeListeners() {
        val root = view ?: return
        root.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview).setOnScrollChangeListener(BottomScrollListener(this))
        root.findViewById<View>(ViewIds.course_button_add_course).setOnClickListener(NetworkLostClickListener(this))
        root.findViewById<View>(ViewIds.course_download_layout).setOnClickListener(CourseShareClickListener(this))
        root.findViewById<View>(ViewIds.course_login_warning_icon).setOnClickListener(RetryClickListener(this))
        // Rating a finished course is the course rating flow the presenter opens when the course ends
        // (openCertificate); the presenter's onDownloadComplete only fetches the certificate id.
        root.findViewById<View>(ViewIds.fragment_course_rate).setOnClickListener { course?.let(::openCertificate) }
        root.findViewById<View>(ViewIds.course_info_completed_percentage).setOnClickListener(ShowDownloadOptionsClickListener(this))
        lessonAdapter = LessonAdapter(tabletMode = isLargeScreen, tabletLayout = root, lessonAudioOnClickListener = this, isShowTabletIcons = true)
        VideosRecyclerGetter(this)()?.let { it.layoutManager = LinearLayoutManager(context); it.adapter = lessonAdapter }
        LiveLessonsRecyclerGetter(this)()?.let { it.layoutManager = LinearLayoutManager(context); it.adapter = liveLessonsAdapter }
        CourseCommentsRecyclerGetter(this)()?.let { it.layoutManager = LinearLayoutManager(context); it.adapter = commentsAdapter }
    }

    override fun showCourseUpdated(unit: Course) {
        course = unit
        text(ViewIds.course_title, unit.title)
        text(ViewIds.course_title_partner, unit.partner)
        text(ViewIds.course_description, unit.description)
        text(ViewIds.course_info_workload, WorkloadFormatter.formatWorkload(unit.workload, requireContext()))
        if (isLargeScreen) activity?.title = unit.title
        // The course's opening, once: the host asks for it on a first start, not on a restore.
        if (arguments?.getBoolean(TRACK_OPEN_EVENT) == true) {
            arguments?.putBoolean(TRACK_OPEN_EVENT, false)
            CourseScreenTracking("course_page", unit.id, unit.title).track()
        }
    }

    override fun showDeleteConfirmation(unit: Course) = text(ViewIds.course_info_completed_percentage, "${unit.courseCompletion.toInt()}%")
    override fun showDeletedLesson(unit: Course) = text(ViewIds.course_info_rating, String.format("%.1f", unit.mediaRating))
    override fun hideRating() = visible(ViewIds.course_info_rating, false)
    override fun hideAuthor() = visible(ViewIds.course_title_partner, false)

    // The course's stars, 0 to 5 filled
    override fun showFavorite() = showStars(0)
    override fun hideHint() = showStars(1)
    override fun showBanner() = showStars(2)
    override fun showSpinner() = showStars(3)
    override fun showEmptyLessons() = showStars(4)
    override fun showNotes() = showStars(5)
    override fun showEmptyLessons(visible: Boolean) = visible(ViewIds.course_rating, visible)

    private fun showStars(filled: Int) {
        listOf(ViewIds.course_opinion_star_1, ViewIds.course_opinion_star_2, ViewIds.course_opinion_star_3,
                ViewIds.course_opinion_star_4, ViewIds.course_opinion_star_5).forEachIndexed { index, id ->
            view?.findViewById<ImageView>(id)?.setImageResource(
                    if (index < filled) R.drawable.ic_rating_star_on else R.drawable.ic_rating_star_off)
        }
    }

    override fun hideDeleteDialog() = text(ViewIds.course_info_reviews_count, course?.evaluationsNumber.toString())
    override fun clearCourseData() = visible(ViewIds.course_info_reviews_count, false)
    override fun showDeleteDialog() = visible(ViewIds.course_info_reviews_count, true)
    override fun showProgressDialog() = text(ViewIds.course_info_subscribers_count, course?.subscribersCount.toString())
    override fun hideModules() = visible(ViewIds.course_info_subscribers_count, false)

    override fun showSections(particularId: List<Comment>) {
        commentsAdapter.setComments(particularId)
        visible(ViewIds.fragment_course_comments_header, particularId.isNotEmpty())
    }

    override fun showSection(position: Comment) = commentsAdapter.addComment(position)
    override fun hideSections() = visible(ViewIds.course_comments_progressbar, false)
    override fun hideSpinner() = visible(ViewIds.course_comments_progressbar, true)
    override fun showDownloadProgress() = visible(ViewIds.course_comments_progressbar, false)
    override fun showErrorDetail(tr: Throwable?) = visible(ViewIds.course_comments_progressbar, false)

    override fun showLessonsList(particularId: List<Lesson>) {
        lessonAdapter?.replaceLessons(particularId)
        selectedLesson = particularId.firstOrNull()
    }

    override fun setPosition(course: Int) = text(ViewIds.course_fragment_lessons_count, course.toString())
    override fun showLessonList() = visible(ViewIds.course_fragment_lessons_count, false)
    override fun hideLessonList() = visible(ViewIds.course_fragment_lessons_count, true)

    override fun showTests(liveLesson: List<LiveLesson>) = liveLessonsAdapter.setLessons(liveLesson)
    override fun setCount(unit: Int) = text(ViewIds.course_live_lessons_count, unit.toString())
    override fun hideDate() {
        // The count's row holds its "Live lessons" label too.
        (view?.findViewById<View>(ViewIds.course_live_lessons_count)?.parent as? View)?.hide()
        visible(ViewIds.fragment_course_live_lessons_recycler, false)
    }

    // The add course button: shown while the course is not the user's
    override fun resetViews() = visible(ViewIds.course_button_add_course, false)
    override fun showChips() = visible(ViewIds.course_button_add_course, true)
    override fun showRating() = visible(ViewIds.course_button_add_course, true)
    override fun hideChips() = visible(ViewIds.course_button_add_course, false)
    override fun hideSubtitle() = visible(ViewIds.course_button_add_course, false)

    // The login warning: shown to guests
    override fun showCertificate() = visible(ViewIds.course_login_warning_icon, false)
    override fun hideBanner() = visible(ViewIds.course_login_warning_icon, true)

    // Course completion: the rate button and the progress
    override fun showModules() = visible(ViewIds.fragment_course_rate, true)
    override fun showNetworkError() = visible(ViewIds.fragment_course_rate, true)
    override fun hideNetworkError() = visible(ViewIds.course_description, false)
    override fun showDownloadButton() = visible(ViewIds.course_progress, false)
    override fun hideCourseHeader() = visible(ViewIds.fragment_course_rate, false)
    override fun showCourseHeader() = visible(ViewIds.course_progress, true)
    override fun hideDownloadQueue() = visible(ViewIds.course_progress, true)
    override fun showDownloadQueue() = visible(ViewIds.course_progress, true)
    override fun setProgress(unit: Int) {
        view?.findViewById<ProgressBar>(ViewIds.course_progress)?.progress = unit
        lessonAdapter?.updateLessonProgress(unit)
    }
    override fun showSubtitle(number: Int) = text(ViewIds.course_info_completed_percentage, "$number%")
    override fun showSubtitle() = visible(ViewIds.course_info_completed_percentage, true)

    // The download course button: enabled for a signed-in user (setButtonEnabled, setLoading on a tablet)
    override fun showFooter() = visible(ViewIds.course_download_layout, true)
    override fun hideFooter() = visible(ViewIds.course_download_layout, false)
    override fun hideDownloadButton() = visible(ViewIds.course_download_layout, false)
    /** A live lesson tapped offline: its address is not kept, so it can't be shown. */
    override fun enableDownloadButton() = showTitle(getString(StringResourceIds.course_cannot_display_live_lesson))
    /** At set-up: no such notice is shown yet. */
    override fun disableDownloadButton() = Unit
    override fun setButtonEnabled(enabled: Boolean) = enable(ViewIds.course_download_layout, enabled)
    override fun setLoading(unit: Boolean) = enable(ViewIds.course_download_layout, unit)
    override fun showSuccess() = visible(ViewIds.course_download_progress_bar, false)
    /** Downloads over mobile data are switched off: the dialog that leads to the settings. */
    override fun showMobileDataDownloadsOff() = CourseDownloadErrorFragment().show(childFragmentManager, CourseDownloadErrorFragment::class.java.simpleName)
    override fun showHint() = visible(ViewIds.course_progressbar, false)

    override fun showLoading() = visible(ViewIds.course_progressbar, true)
    override fun hideLoading() = visible(ViewIds.course_progressbar, false)
    override fun hideProgress() = visible(ViewIds.course_progressbar, false)
    override fun hideProgressDialog() = visible(ViewIds.course_progressbar, false)
    override fun hideCertificate() = visible(ViewIds.course_download_progress_bar, false)
    override fun hideFavorite() = visible(ViewIds.course_download_progress_bar, false)

    // Lesson download states
    override fun resetLessonDownloadState(lessonId: String) { lessonAdapter?.resetLessonState(lessonId) }
    override fun showLessonDownloadStarted(lessonId: String) {
        lessonAdapter?.setLessonPlaying(lessonId)
        // A lesson's download started: its own notification, as onDownloadCancelled takes it away.
        lessonAdapter?.lessons?.find { it.id == lessonId }?.let { presenter?.onLessonDeleted(it) }
    }
    override fun showLessonDownloaded(lessonId: String) { lessonAdapter?.pauseLesson(lessonId) }
    override fun showDownloadStatus(lessonId: String, event: DownloadEvent.ProgressEvent) {
        lessonAdapter?.updateDownloadProgress(lessonId, event)
    }
    override fun showLessonAdded(position: Lesson) {
        lessonAdapter?.notifyItemChanged(lessonAdapter?.lessons?.indexOf(position) ?: 0)
    }

    override fun showLessonsFor(itemKey: List<DownloadLesson>, trackName: String, learningPolicy: String, dataUpload: Int,
                                reopenOnNextScreen: String, imageUrl: String) {
        SelectLessonsFragment.create(ArrayList(itemKey), trackName, learningPolicy, dataUpload, reopenOnNextScreen, imageUrl)
                .show(childFragmentManager, SelectLessonsFragment::class.java.simpleName)
    }

    // Opening a lesson and its materials

    override fun showLessonUpdated(unit: Lesson) {
        selectedLesson = unit
        lessonAdapter?.selectLesson(unit)
        lessonAdapter?.updateLessonStatus()
    }

    override fun hideDownloadProgress() {
        view?.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)?.smoothScrollTo(0, 0)
    }

    override fun playLessons(lessonIndex: Int, fromLessonClick: Boolean, lessons: List<Lesson>, courseId: String, courseTitle: String,
                                categoryId: String, categoryName: String, isPremium: Boolean, quality: VideoResolution) {
        val first = lessons[lessonIndex]
        if (isLocked(first)) {
            this.course?.let { showSubscriptionBanner(it, first) }
            return
        }
        val playable = lessons.filter { !isLocked(it) }
        val videos = playable.map { VideoParameters(it.title, contentSpec(it, quality), analyticsParameters(it)) }
        val playlist = PlaylistParameters(getString(StringResourceIds.course_play_next_class), autoplay(), PLAY_NEXT_COUNTDOWN_IN_MILLIS,
                videos, playable.indexOf(first))
        showPlayer(VideoPlayerFragment.newInstance(playlist, VideoPlaylistListener(presenter)))
    }

    override fun playLesson(lesson: Lesson, fromLessonClick: Boolean, courseId: String, courseTitle: String, categoryId: String, categoryName: String,
                            isPremium: Boolean, quality: VideoResolution) {
        if (isLocked(lesson)) {
            course?.let { showSubscriptionBanner(it, lesson) }
            return
        }
        showPlayer(VideoPlayerFragment.newInstance(lesson.title, contentSpec(lesson, quality), analyticsParameters(lesson), autoplay()))
    }

    /** A lesson locked for this user: not a trial and no subscription, as LessonAccessUseCase rules. */
    private fun isLocked(lesson: Lesson) =
            !lesson.isTrial && BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION) != true.toString()

    private fun autoplay() = BillingSettings.read(BillingSettings.Key.ENABLE_AUTOMATIC_PLAY) != false.toString()

    private fun contentSpec(lesson: Lesson, quality: VideoResolution): VideoContentSpec {
        val video = lesson.lessonVideo
        val qualities = listOf(VideoResolution.LOW to video.lowUrl, VideoResolution.MEDIUM to video.url, VideoResolution.HIGH to video.highUrl)
                .filter { it.second.isNotEmpty() }
                .map { VideoContentSpec.EncryptedContentSpec(it.second, it.first == quality, it.first.resolution) }
        return VideoContentSpec.QualitiesSpec(qualities)
    }

    private fun analyticsParameters(lesson: Lesson) = VideoAnalyticsParameters(
            !lesson.isDownloadComplete, mapOf("lessonId" to lesson.id, "courseId" to courseId))

    private fun showPlayer(fragment: androidx.fragment.app.Fragment) {
        visible(ViewIds.fragment_course_video_player_container, true)
        childFragmentManager.beginTransaction().replace(ViewIds.fragment_course_video_player_container, fragment).commitAllowingStateLoss()
    }

    /** Full screen: the player alone, filling the screen in landscape, without the action bar; off: as before. */
    private fun showFullScreen(fullScreen: Boolean) {
        val host = activity as? AppCompatActivity ?: return
        val player = view?.findViewById<View>(ViewIds.fragment_course_video_player_container) ?: return
        if (fullScreen == (hiddenForFullScreen != null)) return
        val column = player.parent as ViewGroup
        if (fullScreen) {
            orientationBeforeFullScreen = host.requestedOrientation
            hiddenForFullScreen = (0 until column.childCount).map(column::getChildAt)
                    .filter { it !== player && it.visibility == View.VISIBLE }.onEach { it.hide() }
            host.supportActionBar?.hide()
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            hiddenForFullScreen?.forEach { it.show() }
            hiddenForFullScreen = null
            host.supportActionBar?.show()
            host.requestedOrientation = orientationBeforeFullScreen
        }
        view?.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)?.isFillViewport = fullScreen
        player.layoutParams.height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        player.requestLayout()
    }

    /** A locked lesson: the subscription banner takes the player's place. */
    override fun showSubscriptionBanner(course: Course, lesson: Lesson) {
        selectedLesson = lesson
        showPlayer(VideoSubscriptionBannerFragment.newInstance(course, lesson))
    }

    override fun openBillingBanner(course: Course) {
        activity?.startActivityForResult(BillingBannerActivity.createIntent(activity, course), 10)
    }

    override fun showContent() {
        activity?.let {
            it.startActivityForResult(AuthActivity.createIntent(it, getString(StringResourceIds.terms_of_use_url),
                    getString(StringResourceIds.privacy_policy_url)), 1155)
        }
    }

    override fun playAudio(lessonAudio: LessonAudio, courseId: String, courseTitle: String, lessonId: String, lessonTitle: String,
                          categoryId: String, categoryName: String, isPremium: Boolean) {
        visible(ViewIds.fragment_course_audio_player_container, true)
        putFragmentOnScreen(AudioPlayerFragment.newInstance(lessonAudio, courseId, courseTitle, lessonId, lessonTitle, categoryId, categoryName, isPremium),
                ViewIds.fragment_course_audio_player_container)
    }

    override fun openBook(lessonBook: LessonBook, lessonId: String, lessonTitle: String, course: Course?) {
        BookActivity.start(activity, lessonBook, lessonId, lessonTitle, course?.id, tracking(lessonId, lessonTitle, course))
    }

    override fun openExercise(exerciseId: String, exerciseUrl: String, lessonTitle: String, lessonId: String, course: Course?) {
        val host = activity ?: return
        host.startActivityForResult(QuizActivity.createIntent(host, exerciseUrl, lessonTitle, exerciseId,
                !exerciseUrl.startsWith("http"), null, tracking(lessonId, lessonTitle, course)), 11)
    }

    private fun tracking(lessonId: String, lessonName: String, course: Course?) = TrackingParametersBundle(
            lessonId, lessonName, course?.id ?: "", course?.categoryId ?: "", course?.title ?: "", course?.categoryName ?: "")

    override fun openStartedLiveLesson(liveUrl: String) {
        startActivity(LiveLessonLiveActivity.newIntent(activity, liveUrl))
    }

    override fun openUpcomingLiveLesson(liveLesson: LiveLesson, courseTitle: String, coursePartner: String) {
        startActivity(LiveLessonActivity.createIntent(activity, liveLesson, courseTitle, coursePartner))
    }

    /** The course is finished: on to its certificate. */
    override fun openCertificate(course: Course) {
        startActivity(CertificateActivity.createIntent(activity, FinishedCourse(course.id, course.title,
                course.categoryId ?: "", course.categoryName ?: "")))
    }

    /** The course is finished without a certificate: on to rating it. */
    override fun showNotes(data: String) {
        (activity as? CourseActivity)?.let { startActivity(RateCourseActivity.newIntent(it, data)) }
    }

    override fun setLoadedCourse(loadedCourse: Course) {
        course = loadedCourse
    }

    override fun showTitle(prefix: String) {
        view?.let { Snackbar.make(it, prefix, Snackbar.LENGTH_LONG).show() }
    }

    private fun text(id: Int, value: String) {
        view?.findViewById<TextView>(id)?.let {
            it.text = value
            it.show()
        }
    }

    private fun visible(id: Int, visible: Boolean) {
        view?.findViewById<View>(id)?.let { if (visible) it.show() else it.hide() }
    }

    private fun enable(id: Int, enabled: Boolean) {
        view?.findViewById<View>(id)?.isEnabled = enabled
    }
}
