package com.drabeza.learning.core.presentation.category.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.nestedscroll.EndlessNestedScrollListener

class AllCoursesScrollListener(private val fragment: CategoryFragment,
                               private val layoutManager: GridLayoutManager,
                               scrollLayoutManager: RecyclerView.LayoutManager) : EndlessNestedScrollListener(scrollLayoutManager) {
    /**
     * Ignores page and totalItemsCount. Whether the last page has a next one, and its cursor, tell the
     * presenter where to continue.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        fragment.presenter?.loadCourses(fragment.allCoursesAdapter.hasNextPage(), fragment.allCoursesAdapter.getLastCourseId())
    }
}
