package com.drabeza.learning.core.nestedscroll

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] when the content of a [NestedScrollView] is scrolled close to its bottom.
 */
abstract class EndlessNestedScrollListener : NestedScrollView.OnScrollChangeListener {

    /**
     * The starting page index.
     */
    private var startingPageIndex = 0

    /**
     * Which layoutManager is currently in use, if a [RecyclerView] is present..
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var previousTotal = 0

    /**
     * The current page.
     */
    private var currentPage = 0

    /**
     * Threshold in pixels to trigger the `onLoadMore` event.
     */
    private val visibleThreshold = 300

    /**
     * Just a convenience constructor when the scroll listener doesn't listen to a [RecyclerView],
     *  but another NestedScrollView, LinearLayout, etc., for example.
     */
    constructor(scrollOffset: Int) {
        this.layoutManager = null
        // Property initializers run before this body, so the later "= 0" does not overwrite this
        // value.
        this.scrollOffset = scrollOffset
    }

    /**
     * Constructor that can be used when listening to a [RecyclerView] LayoutManager.
     */
    constructor(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    private var scrollOffset = 0

    fun addScrollOffset(scrollOffset: Int) {
        this.scrollOffset += scrollOffset
    }

    /*
     * Defines whether more data is being loaded into the scrolling container or not. While true,
     * the loading of the view should be suspended and the user not allowed to request new items.
     */
    private var loading = true

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        // Only the last child is measured. diff is the pixel distance from the viewport bottom to
        // that child's bottom.
        val view = scrollView.getChildAt(scrollView.childCount - 1)
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)

        // Without a layoutManager, scrollOffset is compared as the count, so callers must grow it
        // through addScrollOffset or loading never clears.
        val totalItemCount: Int = if (layoutManager != null) layoutManager!!.itemCount
        else scrollOffset

        // If the total item count has shrunk, the content was invalidated, so go back to the
        // starting page
        if (totalItemCount < previousTotal) {
            currentPage = startingPageIndex
            previousTotal = totalItemCount
            // An empty list re-arms loading, so nothing fires until content arrives.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it is still loading, we check to see if the dataSet count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // Example: child bottom 2000, height 1000 and scrollY 750 give diff 250 <= 300, so a load
        // triggers.
        val shouldFetchMoreContent = diff <= visibleThreshold

        // If it isn't currently loading and the bottom of the content is within the visible
        // threshold, we decide to load more items.
        if (!loading && shouldFetchMoreContent) {
            // The page is incremented before the call, so starting from 0 the first request
            // receives page 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    /**
     * Returns the scrolling to its initial state.
     */
    fun reset() {
        currentPage = 0
        previousTotal = 0
        loading = true
        scrollOffset = 0
    }

}
