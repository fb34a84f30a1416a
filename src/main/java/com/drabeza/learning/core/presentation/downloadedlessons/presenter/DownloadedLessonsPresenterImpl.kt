/*
 * Presents one course's downloaded lessons. loadLessons must run first: it stores the course id,
 * resets the view and subscribes a LessonsLoadSubscriber. Lesson clicks and course deletion each
 * report back through their own subscriber, which also hides loading.
 */
package com.drabeza.learning.core.presentation.downloadedlessons.presenter

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.course.download.usecase.DownloadedLessonsSubscriber
import com.drabeza.learning.core.course.download.usecase.RemoveDownloadedCourseUseCase
import com.drabeza.learning.core.course.download.usecase.RemoveDownloadedLessonUseCase
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsPresenter
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsView
import com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber.CourseDeleteSubscriber
import com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber.LessonDeleteSubscriber
import com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber.LessonsLoadSubscriber
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.presenter.BasePresenter2

internal class DownloadedLessonsPresenterImpl(private val view: DownloadedLessonsView,
                                              private val getDownloadedLessonsInteractor: DownloadedLessonsSubscriber,
                                              private val removeDownloadedLessonInteractor: RemoveDownloadedLessonUseCase,
                                              private val removeDownloadedCourseInteractor: RemoveDownloadedCourseUseCase)
    : BasePresenter2(), DownloadedLessonsPresenter {

    /**
     * Set only by loadLessons. Until then it is null, and onDeleteCourseClicked does nothing.
     */
    private var courseId: String? = null

    override fun loadLessons(courseId: String?) {
        // A null id throws before anything is stored or shown, so any previously stored id stays
        // in place.
        courseId ?: throw InvalidArgumentException("Course id cannot be null")
        this.courseId = courseId

        view.initialize()
        view.showLoading()
        // Clearing happens before the subscription, so lessons from an earlier load are not mixed
        // with the new ones.
        view.clearLessons()

        getDownloadedLessonsInteractor.subscribeToLessons(courseId, LessonsLoadSubscriber(view))
    }

    override fun onLessonClicked(downloadedLesson: DownloadedLesson) {
        // Clicking deletes the lesson rather than opening it. Loading stays visible until
        // LessonDeleteSubscriber completes or fails, and removeLesson is called only on a true
        // result.
        view.showLoading()

        removeDownloadedLessonInteractor.removeLesson(downloadedLesson.id,
                LessonDeleteSubscriber(view, downloadedLesson.id))
    }

    override fun onDeleteCourseClicked() {
        courseId?.let {
            removeDownloadedCourseInteractor.removeCourse(it, CourseDeleteSubscriber(view))
        }
    }

}
