package com.drabeza.learning.core.course.contract

import com.drabeza.learning.core.course.domain.LiveLesson

/**
 * loadCourse takes a course id, while openCourse takes an event id.
 */
interface CoursePresenter {
    fun initialize()
    fun loadCourse(courseId: String)
    fun onCourseLoaded(course: LiveLesson)
    fun openCourse(eventId: String)
}
