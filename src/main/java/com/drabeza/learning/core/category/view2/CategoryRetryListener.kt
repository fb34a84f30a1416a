/*
 * Asks the presenter to load one category's courses when that category's horizontal course list
 * reaches its end.
 */
package com.drabeza.learning.core.category.view2

import com.drabeza.learning.core.infinitescroll.InfiniteScrollListener
import com.drabeza.learning.core.category.model.ShowcaseCategory
import com.drabeza.learning.core.category.view2.ShowcaseCategoriesFragment.Companion.presenterOf

class CategoryRetryListener(val fragment: ShowcaseCategoriesFragment, val category: ShowcaseCategory) : InfiniteScrollListener.EndListener{
    override fun onLoadMore() {
        // The id comes from the bound category, so each section requests only its own courses.
        presenterOf(fragment)?.loadCategoryCourses(category.category.id)
    }
}
