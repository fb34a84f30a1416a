/*
 * Keeps the search term, filters and accumulated results, and turns changes to them into searches.
 * search loads the term, sort, type and an optional cursor into the use case. It then subscribes a
 * SearchCoursesSubscriber, added to the base presenter's subscriptions and given the current
 * hasFilterChanged. Of the result callbacks, showFirstResults appends to the stored list and
 * showNewResults replaces it.
 */
package com.drabeza.learning.core.search.presenter

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.search.CourseSearchUseCase
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.search.SearchCoursesPresenter
import com.drabeza.learning.core.search.SearchCoursesView
import com.drabeza.learning.core.search.subscriber.SearchCoursesSubscriber

class SearchCoursesPresenterImpl(private val view: SearchCoursesView,
                                 private val interactor: CourseSearchUseCase) : BasePresenter2(), SearchCoursesPresenter {

    /**
     * Read when each subscriber is built. updateSearchTerm and changed filters set it, and
     * onSearchDone clears it before any cursor search.
     */
    private var hasFilterChanged = false
    /**
     * Sent to the use case as the sort and returned to the view by openFilters.
     */
    private var filterCourseType: SearchCourse.SortOrder? = null
    private var filterLevel: SearchCourse.CourseType? = null
    private var searchTerm = ""
    private var results = mutableListOf<SearchCourse>()

    /**
     * The argument goes to setCursor, not setQuery. With no argument the cursor is null, and the
     * stored searchTerm is always the query.
     */
    private fun search(query: String? = null) {
        view.showLoadingState()
        interactor.setQuery(searchTerm)
        interactor.setSort(filterCourseType)
        interactor.setType(filterLevel)
        interactor.setCursor(query)
        subscriptions.add(interactor.subscribe(SearchCoursesSubscriber(this, hasFilterChanged)))
    }

    fun openFilters() {
        view.applyFilters(filterCourseType, filterLevel)
    }

    fun onSearchTermChanged(newSearchTerm: String) {
        searchTerm = newSearchTerm
        view.initialize()
        search()
    }

    fun onSearchDone(shouldSearch: Boolean, query: String?) {
        hasFilterChanged = false
        if (shouldSearch) search(query)
    }

    fun selectCourse(searchCourse: SearchCourse) {
        searchCourse.id?.let { view.openCourse(it) }
    }

    override fun onSearchError() {
        view.showSearchError()
    }

    override fun showFirstResults(result: MutableList<SearchCourse>) {
        results.addAll(result)
        view.hideLoadingState()
        view.appendResults(result)
        // Counts all stored results, not just this page; e.g. 10 stored plus 5 new shows 15.
        view.showResultCount(results.size)
        if (results.size >= 1) view.showResultsList()
        else view.showEmptyState()
        view.hideEmptyState()
    }

    override fun showNewResults(result: MutableList<SearchCourse>) {
        results = result.toMutableList()
        view.hideLoadingState()
        view.replaceResults(result)
        view.showResultCount(results.size)
        if (results.size >= 1) view.showResultsList()
        else view.showEmptyState()
        view.hideEmptyState()
    }

    override fun onSearchEmpty() {
        view.hideEmptyState()
        view.hideResultsList()
    }

    fun updateSearchTerm(term: String?) {
        // Unchanged or blank terms start no search, and the filter-changed flag stays as it was.
        if (term == searchTerm) return
        if (term.isNullOrBlank()) return
        hasFilterChanged = true
        searchTerm = term!!
        search()
    }

    override fun setFilters(sortOrder: SearchCourse.SortOrder?, courseType: SearchCourse.CourseType?, changed: Boolean) {
        if (changed) {
            filterCourseType = sortOrder
            filterLevel = courseType
            hasFilterChanged = true
            search()
        }
        view.showSearchError()
    }
}
