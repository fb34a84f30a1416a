/*
 * Presenter that validates its inputs and then drives the CourseView through a fixed sequence to
 * display a course.
 */
package com.drabeza.learning.core.view.presenter.impl

import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.course.contract.CoursePresenter
import com.drabeza.learning.core.course.contract.CourseView
import com.drabeza.learning.core.util.exception.InvalidArgumentException

class DefaultContentPresenter(private val view: CourseView) : BasePresenter2(), CoursePresenter {

    override fun showCourse(course: LiveLesson?, courseId: String?, lessonId: String?) {
        if(course == null || courseId == null || lessonId == null){
            throw InvalidArgumentException("None of the arguments can be null")
        }
        // This point is reached only after all three arguments pass the null check. The view is
        // then initialized, opened by course id and loaded by lesson id, and finally it is handed
        // the course.
        view.initialize()
        view.openCourse(courseId)
        view.loadCourse(lessonId)
        view.onCourseLoaded(course)
    }
}
