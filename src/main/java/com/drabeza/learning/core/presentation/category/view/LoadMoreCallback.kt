/*
 * When the most-popular row asks for more, passes the adapter's lead-course flag and title to the
 * presenter.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.infinitescroll.InfiniteScrollListener

class LoadMoreCallback(private val fragment: CategoryFragment) : InfiniteScrollListener.EndListener {
    override fun onLoadMore() {
        fragment.presenter?.loadSearchResults(fragment.mostPopularAdapter.hasLeadCourse, fragment.mostPopularAdapter.leadCourseTitle)
    }
}
