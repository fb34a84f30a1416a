/*
 * Watches a RecyclerView that uses a LinearLayoutManager and calls EndListener.onLoadMore when the
 * last item comes within visibleThreshold rows of view. After each call it stays silent until the
 * item count grows. The loading flag and previousTotal enforce this: a call sets loading, and a
 * later scroll that sees itemCount above previousTotal clears it.
 */
package com.drabeza.learning.core.infinitescroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requires access to [LinearLayoutManager].
 */
class InfiniteScrollListener(
    private val endListener: EndListener,
    private val list: RecyclerView
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var visibleThreshold = 1
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * Starts true, so the first scroll with any items only records the count as previousTotal. An
     * empty list keeps it true.
     */
    private var loading = true

    private val tag = InfiniteScrollListener::class.java.simpleName

    interface EndListener {
        fun onLoadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        super.onScrolled(recyclerView, dx, dy)

        // The layout manager is read from the constructor's list, not from the recyclerView
        // argument. Any other layout manager type throws on the first scroll.
        val layoutManager = list.layoutManager
        if (layoutManager is LinearLayoutManager) {

            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        } else {
            throw RuntimeException(tag + ": Only LinearLayoutManager is supported.")
        }

        if (loading) {

            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        /*
         * When the load of another page comes to its end, the totalItemCount is updated to reflect
         * the number of items loaded for this next page.
         */
        val hasReachedTheEnd = totalItemCount - visibleItemCount <=
                (firstVisibleItem + visibleThreshold)
        // Example: 20 items, 5 children attached, and first visible position 14 give 20 - 5 <= 14
        // + 1, so more items are requested.
        if (!loading && hasReachedTheEnd) {

            endListener.onLoadMore()
            // Set after the call, so onLoadMore is not called again until a later scroll sees more
            // items than previousTotal. If a load adds nothing, it never fires again.
            loading = true
        }
    }
}
