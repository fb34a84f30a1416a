/*
 * Builds the fragment's lazy most-popular adapter around the list found in the fragment's view.
 * That view must already exist.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.ViewIds

internal class MostPopularControllerProvider(private val fragment: CategoryFragment) : () -> CategoryAdapter {
    override fun invoke(): CategoryAdapter {
        return CategoryAdapter(fragment.requireView().findViewById(ViewIds.most_popular_list))
    }
}
