/*
 * Lists the display operations that the uncompleted-courses presenter and its load subscribers
 * drive: switching between loading, empty, not-logged and list states, appending courses, showing
 * counts and errors, and navigating.
 */
package com.drabeza.learning.core.myuncompletedcourses

import com.drabeza.learning.core.mycourses.repository.MyCourse

interface MyUncompletedCoursesView {

    fun initialize()

    fun showEmptyState()

    fun showNotLoggedState()

    fun hideNotLoggedState()

    fun refreshCount()

    fun showCoursesCount(coursesCount: Int)

    fun showCoursesList()

    fun hideLoading()

    fun showLoading()

    fun openCourse(courseId: String)

    fun openLogin()

    fun displayGeneralError()

    fun logLoadMoreError()

    fun addCourse(course: MyCourse)

    fun hideLoadMoreProgress()

    fun onEmptyHook()

    fun navigateToHome()
}
