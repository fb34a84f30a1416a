/*
 * Display operations that the my-courses presenter and its observers drive: loading, empty, error
 * and not-logged-in states, the course list and count, load-more indicators, navigating back and
 * showing a course's title.
 */
package com.drabeza.learning.core.mycourses.contract

import com.drabeza.learning.core.mycourses.repository.MyCourse

interface MyCoursesView {

    fun initialize()
    fun showLoading()
    fun showErrorState()
    fun hideEmptyState()
    fun showNotLoggedIn()
    fun showCourseCountLabel(count: Int)
    fun showCourseContent()
    fun hideCourses()
    fun showEmptyState()
    fun navigateBack()
    fun showLoadMoreDone()
    fun hideLoadMore()
    fun showCourseList()
    fun hideLoading()
    fun addCourse(myCourse: MyCourse)
    fun showCourseTitle(id: String)
    fun showLoadMoreProgress()
    fun showLoadMoreError()
    fun displayGeneralError()
}
