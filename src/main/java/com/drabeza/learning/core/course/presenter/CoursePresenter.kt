/*
 * Lesson download presenter that remembers the course from the last download request and reuses it
 * on refresh. A download request stores the course and reports that lesson to the view as failed.
 * A refresh reports the stored course as downloaded when the user is logged in, or reports a
 * cancelled download otherwise.
 */
package com.drabeza.learning.core.course.presenter

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.presentation.coursedownload.DownloadCallbacks
import com.drabeza.learning.core.presentation.coursedownload.LessonDownloadPresenter
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.session.SessionStore

class CoursePresenter(private val view: DownloadCallbacks, private val sessionUser: SessionStore) : BasePresenter2(), LessonDownloadPresenter {

    private var course: Course? = null

    override fun onLessonDownloadRequested(course: Course, lesson: Lesson) {
        this.course = course
        view.onLessonDownloadFailed(lesson)
    }

    override fun onLessonsRefresh() {
        if (sessionUser.isLoggedIn()) {
            val currentCourse = this.course

            // When the user is logged in but no download has been requested yet, course is still
            // null and nothing is shown.
            if (currentCourse != null) {
                view.onCourseDownloaded(currentCourse)
            }
        } else {
            view.onDownloadCanceled()
        }
    }
}
