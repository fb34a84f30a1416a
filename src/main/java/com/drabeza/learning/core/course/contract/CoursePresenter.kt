package com.drabeza.learning.core.course.contract

import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.view.Presenter

/**
 * Extends Presenter, and receives one loaded lesson with its course's name and partner.
 */
interface CoursePresenter : Presenter {
    fun showCourse(course: LiveLesson?, courseTitle: String?, courseDescription: String?)
}
