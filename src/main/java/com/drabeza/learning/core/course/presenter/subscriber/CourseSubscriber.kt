/*
 * Renders a loaded Course into the course download view and drives the presenter's follow-up
 * steps. onNext passes the course to the presenter, then fills in progress, status, purchase,
 * sections, lessons and tests. It toggles views based on list sizes, the notifyPresenter flag and
 * completion, and ends by reporting the first lesson and starting sync and close. Completion hides
 * loading and retries the download; an error hides loading and shows a hint. Each render helper
 * picks view calls from a single numeric field.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import rx.Subscriber

class CourseSubscriber(private val view: CourseDownloadView, private val presenter: CourseDownloadPresenter, private val notifyPresenter: Boolean) : Subscriber<Course>() {

    private val tag: String = CourseSubscriber::class.java.simpleName

    public override fun onCompleted() {
        view.hideLoading()
        presenter.retryDownload()
    }

    public override fun onError(e: Throwable?) {
        Log.e(tag, "General error", e)
        view.hideLoading()
        view.showHint()
    }

    public override fun onNext(course: Course) {
        presenter.onCourseClicked(course)

        // The cursor of the last comment is used, or null when the course has no comments.
        val lastRequestCursor = if (course.comments.isEmpty()) null else course.comments.last().lastRequestCursor
        presenter.showMessage(lastRequestCursor)
        view.showCourseUpdated(course)
        renderProgress(course)
        renderStatus(course)
        renderPurchase(course)
        view.showSections(course.comments)
        view.showLessonsList(course.lessons)

        presenter.showLessons(course.lessons)

        view.showTests(course.liveLessons)

        // For example, 3 lessons calls setPosition(3), while an empty list calls showLessonList
        // instead; the live lesson count below follows the same pattern with setCount and
        // hideDate.
        if (course.lessons.size > 0) {
            view.setPosition(course.lessons.size)
        } else {
            view.showLessonList()
        }

        if (course.liveLessons.size > 0) {
            view.setCount(course.liveLessons.size)
        } else {
            view.hideDate()
        }

        // When notifyPresenter is false, showRating runs whatever the value of isAddedByUser.
        if (notifyPresenter) {
            if (course.isAddedByUser) {
                view.resetViews()
            } else {
                view.showChips()
            }
        } else {
            view.showRating()
        }

        // Completion is converted with toInt before the comparison, so only values whose integer
        // part is exactly 100 show the modules and the download button.
        if (course.courseCompletion.toInt() == 100) {
            view.showModules()
            view.showDownloadButton()
        } else {
            view.hideCourseHeader()
            view.hideDownloadQueue()
        }

        // Only the first lesson is reported. With no lessons, onLessonDownloaded is skipped, but
        // onSyncStarted and onClose still run, in that order.
        val lesson = course.lessons.firstOrNull()

        if (lesson != null) {
            presenter.onLessonDownloaded(lesson)
        }
        presenter.onSyncStarted()
        presenter.onClose()
    }

    private fun renderProgress(course: Course) {

        view.showDeleteConfirmation(course)

        if (course.mediaRating > 0) {
            view.showDeletedLesson(course)
        } else {
            view.hideRating()
        }

        // Star counts 0 to 5 each map to one view call; negative or larger counts change nothing.
        when (course.filledRatingStarsCount) {
            0 -> view.showFavorite()
            1 -> view.hideHint()
            2 -> view.showBanner()
            3 -> view.showSpinner()
            4 -> view.showEmptyLessons()
            5 -> view.showNotes()
            else -> {
                // no-op
            }
        }
    }

    private fun renderPurchase(course: Course) {
        if (course.subscribersCount > 0) {
            view.showProgressDialog()
        } else {
            view.hideModules()
        }
    }

    private fun renderStatus(course: Course) {
        if (course.evaluationsNumber > 0) {
            view.hideDeleteDialog()
        } else {
            view.clearCourseData();
        }
    }
}
