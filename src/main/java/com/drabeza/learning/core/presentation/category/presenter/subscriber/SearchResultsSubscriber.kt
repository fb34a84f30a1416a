/*
 * Routes one batch of search results to the category presenter, choosing one of three presenter
 * calls from the two flags fixed at construction. Any error shows the empty state instead.
 */
package com.drabeza.learning.core.presentation.category.presenter.subscriber

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.category.view.CategoryContract

internal class SearchResultsSubscriber(
    private val presenter: CategoryContract,
    private val replacing: Boolean,
    private val filtersChanged: Boolean = false
) : BaseSubscriber<List<SearchCourse>>() {

    override fun onNext(searchCourses: List<SearchCourse>) {
        super.onNext(searchCourses)
        // replacing is tested first, so when both flags are true the results go to
        // showMostPopular, not replaceCourses. When neither flag is set, the results are appended.
        when {
            replacing -> presenter.showMostPopular(searchCourses)
            filtersChanged -> presenter.replaceCourses(searchCourses)
            else -> presenter.appendCourses(searchCourses)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        presenter.showEmptyState()
    }
}
