package com.drabeza.learning.core.course.contract

import com.drabeza.learning.core.course.domain.LiveLesson

/**
 * openCourse takes the course name, while loadCourse takes the course partner.
 */
interface CourseView {
    fun initialize()
    fun loadCourse(courseId: String)
    fun onCourseLoaded(course: LiveLesson)
    fun openCourse(eventId: String)
}
