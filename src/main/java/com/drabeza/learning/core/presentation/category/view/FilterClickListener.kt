/*
 * A tap on the filter button asks the presenter, if one exists, to show the current filters.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View

internal class FilterClickListener(private val fragment: CategoryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.fragment.presenter?.showCurrentFilters()
    }
}
