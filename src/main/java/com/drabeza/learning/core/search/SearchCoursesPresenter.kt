/*
 * Callbacks on the search presenter: setting filters, reporting errors or empty searches, and
 * delivering a first or a replacement set of results.
 */
package com.drabeza.learning.core.search

import com.drabeza.learning.core.course.model.SearchCourse

interface SearchCoursesPresenter {

    fun setFilters(sortOrder: SearchCourse.SortOrder?, courseType: SearchCourse.CourseType?,
                   changed: Boolean)

    fun onSearchError()

    fun showFirstResults(result: MutableList<SearchCourse>)

    fun showNewResults(result: MutableList<SearchCourse>)

    fun onSearchEmpty()
}
