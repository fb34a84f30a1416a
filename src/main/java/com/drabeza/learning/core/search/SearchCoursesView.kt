/*
 * Screen operations the search presenter drives: the results list, loading and empty states,
 * appending or replacing results, a result count, filter display and opening a course.
 */
package com.drabeza.learning.core.search

import com.drabeza.learning.core.course.model.SearchCourse

interface SearchCoursesView {

    fun showResultsList()

    fun hideResultsList()

    fun showSearchError()

    fun applyFilters(courseType: SearchCourse.SortOrder?, level: SearchCourse.CourseType?)

    fun replaceResults(result: MutableList<SearchCourse>)

    fun appendResults(result: MutableList<SearchCourse>)

    fun openCourse(courseId: String)

    fun showResultCount(size: Int)

    fun showEmptyState()

    fun initialize()

    fun hideLoadingState()

    fun showLoadingState()

    fun hideEmptyState()
}
