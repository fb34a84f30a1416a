/*
 * Routes course search results to SearchCoursesPresenter. In search mode they go to
 * showNewResults, otherwise to showFirstResults, and any error shows the empty search state.
 */
package com.drabeza.learning.core.search.subscriber

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.search.SearchCoursesPresenter

internal class SearchCoursesSubscriber(
    private val presenter: SearchCoursesPresenter,
    private val isSearchMode: Boolean
) :
    BaseSubscriber<List<SearchCourse>>() {
    /**
     * The presenter receives a mutable copy of the list after the base class has handled it.
     */
    override fun onNext(searchCourses: List<SearchCourse>) {
        super.onNext(searchCourses)
        if (isSearchMode) {
            presenter.showNewResults(searchCourses.toMutableList())
        } else {
            presenter.showFirstResults(searchCourses.toMutableList())
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        presenter.onSearchEmpty()
    }

}
