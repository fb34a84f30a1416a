/*
 * Operations the presenter drives on the section: the loading indicator, list setup, showing
 * courses, navigation, and hiding the whole section for guests or after a failure.
 */
package com.drabeza.learning.core.ongoingsection.contract

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.courselist.model.CourseList

interface OngoingSectionView {

    fun hideLoading()
    fun openCourse(course: CategoryCourse)
    fun initialize()
    fun showLoading()
    fun openMyCourses()
    fun showCourses(courseList: CourseList)
    fun setupSectionList()
    fun hideSectionForGuest()
    fun hideSectionOnError()

}
