/*
 * Controls the course download dialog. showLessons must run first: it stores the lessons, course
 * id and expected lesson count, shows the offered qualities, starts a size fetch and applies the
 * saved default quality. Choosing a quality clears the shown sizes and fetches new ones.
 * prepareDownload registers notification ids, hands the lessons to the checker with a
 * DownloadLessonsCollector and closes the dialog. scheduleDownload builds the download requests
 * and starts lesson tracking. It also starts course tracking when the batch covers the whole
 * course. Tracking subscriptions go into the inherited subscriptions collection.
 */
package com.drabeza.learning.core.download.presentation.impl

import com.drabeza.learning.core.download.presentation.CourseDownloadPresenter
import com.drabeza.learning.core.download.presentation.CourseDownloadView
import com.drabeza.learning.core.coursedownload.observers.DownloadLessonsCollector
import com.drabeza.learning.core.coursedownload.observers.DownloadLessonsSizeObserver
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.course.model.DownloadLessonHolder
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality
import com.drabeza.learning.core.domain.coursedownload.quality.CourseDownloadTracker
import com.drabeza.learning.core.domain.coursedownload.quality.DownloadPlanPresenter
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadChecker
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadSizeFetcher
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadTracker
import com.drabeza.learning.core.domain.video.model.VideoResolution
import rx.Subscription

/**
 * Responsible for controlling the course download dialog user's screen interaction
 */
internal class CourseDownloadPresenterImpl(
    private val view: CourseDownloadView,
    private val courseDownloadInteractor: DownloadPlanPresenter,
    private val fetchLessonsSizeInteractor: LessonDownloadSizeFetcher,
    private val removeInvalidLessonsInteractor: LessonDownloadChecker,
    private val trackLessonDownloadInteractor: LessonDownloadTracker,
    private val trackCourseDownloadInteractor: CourseDownloadTracker
) : BasePresenter2(), CourseDownloadPresenter {

    /**
     * Set from showLessons and 0 when none is given; trackCourseDownload compares batch sizes
     * against it.
     */
    private var lessonCount = 0
    /**
     * Stays empty until showLessons sets it; startDownload passes it to buildRequests.
     */
    private var courseId = ""
    /**
     * Holds the very list given to showLessons; showSelectedQuality changes its items' sizes in
     * place.
     */
    private var lessons: MutableList<DownloadLesson> = mutableListOf()

    private fun startDownload(lessons: List<DownloadLesson>, quality: DownloadQuality) {
        courseDownloadInteractor.buildRequests(lessons, courseId, quality)
    }

    private fun trackCourseDownload(size: Int) {
        // Course tracking starts only for a full batch: 12 of 12 lessons tracks the course, but 5
        // of 12 does not.
        if (size == lessonCount) {
            val courseDownloadSubscription = trackCourseDownloadInteractor.track()
            subscriptions.add(courseDownloadSubscription)
        }
    }

    private fun displayLessons(lessons: List<DownloadLesson>) {
        view.apply {
            showDownloadLessons(lessons)
            // The list is shown before the loading indicator is hidden.
            hideLoading()
        }
    }

    /**
     * Qualities are listed from lowest to highest. Low is added only if a lesson has a non-blank
     * low URL, default is always added, and high only if a lesson has a high URL. For example, a
     * lesson with only a high URL gives [DEFAULT, HIGH].
     */
    private fun buildAvailableQualities(lessons: List<DownloadLesson>) =
        buildList {
            if (lessons.any { !it.lowQualityDownloadUrl.isBlank() }) {
                add(DownloadQuality.LOW_QUALITY)
            }
            add(DownloadQuality.DEFAULT_QUALITY)
            if (lessons.any { !it.highQualityDownloadUrl.isBlank() }) {
                add(DownloadQuality.HIGH_QUALITY)
            }
        }

    private fun trackLessonDownload(lessons: List<DownloadLesson>) {
        val subscription: Subscription =
            trackLessonDownloadInteractor.track(lessons)
        subscriptions.add(subscription)
    }

    override fun showLessons(lessons: ArrayList<DownloadLesson>?, courseId: String?, lessonCount: Int?) {
        // Both checks throw before any field is changed, so a rejected call leaves the earlier
        // state in place.
        lessons ?: throw InvalidArgumentException("Download Lesson list couldn't be null")
        courseId ?: throw InvalidArgumentException("Course id couldn't be null")

        this.lessonCount = lessonCount ?: 0
        this.courseId = courseId
        this.lessons = lessons

        view.apply {
            initialize()
            val availableQualities = buildAvailableQualities(lessons)
            showAvailableQualities(availableQualities)
            // DEFAULT is always added, so this holds, and the first fetch uses the lowest quality
            // offered.
            if (availableQualities.firstOrNull() != null && availableQualities.isNotEmpty()) {
                fetchLessonsSizeInteractor.fetchSizes(
                    downloadLessonList = lessons,
                    quality = availableQualities[0],
                    subscriber = DownloadLessonsSizeObserver(this)
                )
            }
            showLoading()
            // The lessons are listed and loading hidden only when a default quality was saved;
            // otherwise this method leaves loading shown.
            val preferredQuality = BillingSettings.read(BillingSettings.Key.DEFAULT_VIDEO_QUALITY)

            if (preferredQuality != null) {
                // The stored value maps to a resolution and then to a download quality, which is
                // shown as selected.
                val videoQuality = VideoResolution.fromValue(preferredQuality)
                showSelectedQuality(DownloadQuality.fromResolution(videoQuality.resolution))
                displayLessons(lessons)
            }
        }
    }

    override fun prepareDownload(lessons: List<DownloadLesson>, quality: DownloadQuality) {
        // Ids are registered for every passed lesson before filtering, so
        // DownloadNotificationManager finds an id for each of them.
        DownloadLessonHolder.addNotificationId(lessons = lessons)
        removeInvalidLessonsInteractor.filterAndObserve(
            downloadLessons = lessons,
            selectedQuality = quality,
            observer = DownloadLessonsCollector(this, quality)
        )
        view.apply {
            // The dialog closes at once, without waiting for the filter's observer to receive a
            // result.
            dismissDownloadDialog()
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            view.showDownloadProgress()
        } else {
            view.hideDownloadProgress()
        }
    }

    override fun closeDownloadDialog() {
        view.dismissDownloadDialog()
    }

    override fun scheduleDownload(lessons: List<DownloadLesson>, quality: DownloadQuality) {
        // The download requests are built before the tracking subscriptions start for this batch.
        startDownload(lessons = lessons, quality = quality)
        trackLessonDownload(lessons)
        trackCourseDownload(lessons.size)
    }

    override fun showSelectedQuality(quality: DownloadQuality) {
        // Cleanup old quality sizes
        val lessonsWithClearSize = mutableListOf<DownloadLesson>().apply {
            // This zeroes the size on the stored lesson objects themselves, so the new list holds
            // the same items and the old sizes are gone from both.
            lessons.forEach { it.size = 0.0; add(it) }
        }
        displayLessons(lessons = lessonsWithClearSize)
        // The new sizes arrive through an observer bound to the view, not to this presenter.
        fetchLessonsSizeInteractor.fetchSizes(
            downloadLessonList = lessons,
            quality = quality,
            subscriber = DownloadLessonsSizeObserver(view)
        )
    }
}
