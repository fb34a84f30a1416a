/*
 * Requests the next results page when a downward scroll brings the last loaded item into view, and
 * stores the layout counts on the fragment.
 */
package com.drabeza.learning.core.presentation.search.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val fragment: SearchFragment,
                             private val layoutManager: GridLayoutManager): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            fragment.visibleCount = layoutManager.childCount
            fragment.totalCount = layoutManager.itemCount
            fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            // Asks for the next page once the end of the loaded list comes into view.
            if (fragment.canLoadMore && (fragment.firstVisiblePosition + fragment.visibleCount) >= fragment.totalCount) {
                // Cleared before the request so later scroll events do not repeat it; the fragment
                // sets it back in hideLoadingState. E.g. first visible 14 plus 6 visible reaches
                // 20 total and triggers one request.
                fragment.canLoadMore = false

                fragment.searchPresenter?.onSearchDone(fragment.resultsAdapter.hasNextPage(), fragment.resultsAdapter.getLastCourseId())
            }
        }
    }
}
