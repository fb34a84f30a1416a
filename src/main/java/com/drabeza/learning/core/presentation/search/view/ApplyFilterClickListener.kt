/*
 * Commits the dialog's pending choices, then hands the order, restriction and changed flag to its
 * listener, if one is set.
 */
package com.drabeza.learning.core.presentation.search.view

import android.view.View

internal class ApplyFilterClickListener(private val dialog: SearchFilterDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.applyFilters()
        dialog.listener?.setFilters(dialog.selectedOrder, dialog.selectedFilter, dialog.filtersChanged)
    }
}
