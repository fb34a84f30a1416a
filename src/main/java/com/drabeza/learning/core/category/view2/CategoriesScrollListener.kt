/*
 * Forwards end-of-scroll events from the activity's nested scroll parent to the fragment's
 * presenter, which loads more courses.
 */
package com.drabeza.learning.core.category.view2

import com.drabeza.learning.core.nestedscroll.EndlessNestedScrollListener
import com.drabeza.learning.core.category.model.CategoriesWrapper
import com.drabeza.learning.core.category.view2.ShowcaseCategoriesFragment.Companion.presenterOf

class CategoriesScrollListener(val fragment: ShowcaseCategoriesFragment, val categories: CategoriesWrapper?, size: Int) : EndlessNestedScrollListener(size) {
    /**
     * Page and item counts are not used here.
     */
    override fun onLoadMore(
            currentPage: Int,
            totalItemsCount: Int
    ) {
        presenterOf(fragment)?.loadMoreCourses()
    }
}
