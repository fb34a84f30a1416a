/*
 * Scroll listener that asks the fragment's presenter for the next page once the nested scroll view
 * reaches its end.
 */
package com.drabeza.learning.core.mycourses.adapter

import androidx.core.widget.NestedScrollView
import com.drabeza.learning.core.ViewIds

internal class LoadMoreScrollListener(private val fragment: CompletedCoursesFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Finds the scroll view through the fragment's view instead of using v; requireView throws
        // if the fragment has no view.
        val lastChild = fragment.requireView().findViewById<NestedScrollView>(
                ViewIds.fragment_my_completed_courses_nested_scroll).getChildAt(0)
        // Load the next page once the content has been scrolled to its very end
        if (lastChild.bottom - (fragment.requireView().findViewById<NestedScrollView>(
                ViewIds.fragment_my_completed_courses_nested_scroll).height + fragment.requireView()
                .findViewById<NestedScrollView>(ViewIds.fragment_my_completed_courses_nested_scroll).scrollY) == 0) {
            // Reached only on an exact match: with a child bottom of 2000 and a height of 800,
            // scrollY 1200 gives 0 and requests a page, while 1199 gives 1 and does nothing.
            CompletedCoursesFragment.getPresenter(fragment)?.loadMoreCourses()
        }
    }
}
