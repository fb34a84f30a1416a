/*
 * Presenter operations for the completed-courses list: cursor paging, count display, reload, retry
 * and course taps.
 */
package com.drabeza.learning.core.mycourses.contract

import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.view.Presenter

interface MyCoursesPresenterContract : Presenter {
    fun reloadCourses()
    fun showCourseCount(count: Int)
    fun retry()
    fun loadMoreCourses()
    fun onMyCourseClicked(myCourse: MyCourse)
    fun setNextCursor(cursor: String?)
}
