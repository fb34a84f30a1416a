/*
 * Declares the user actions and data callbacks that a presenter for the uncompleted-courses screen
 * handles, on top of the shared Presenter contract.
 */
package com.drabeza.learning.core.myuncompletedcourses

import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.view.Presenter

interface MyUncompletedCoursesPresenter : Presenter {

    fun onCourseClicked(myCourse: MyCourse)

    fun onLoginClicked()

    fun onHomeClicked()

    fun loadMoreCourses()

    fun onCoursesCountChanged(coursesCount: Int)

    fun setCourseId(courseId: String?)
}
