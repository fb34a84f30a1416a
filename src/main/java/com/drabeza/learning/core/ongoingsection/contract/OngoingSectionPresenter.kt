/*
 * Presenter contract for the ongoing-courses section, taking a course tap and the continue action
 * from the view.
 */
package com.drabeza.learning.core.ongoingsection.contract

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.view.Presenter

interface OngoingSectionPresenter : Presenter {

    fun onCourseClick(course: CategoryCourse)
    fun onContinueClick()
}
