/*
 * Tracks the sort order picked in the dialog's spinner, where the position indexes into items. A
 * pick that differs from the stored order marks the filters as changed and shows the
 * remove-filters label.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.AdapterView
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.input.notEqualTo
import com.drabeza.learning.core.input.show

class FilterItemSelectedListener(private val dialog: CategoryFilterDialog,
                                 private val items: List<SearchCourse.SortOrder>) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val currentSelection = dialog.orderFilter
        // Re-selecting the current order leaves the filters unchanged
        if (currentSelection != null && !(currentSelection notEqualTo items[position])) {
            dialog.orderFilter = items[position]
            return
        }
        // Reached when no order is stored yet or a different one is picked, for example the first
        // pick after the filters were cleared.
        dialog.tagsChanged = true
        dialog.removeFiltersLabel?.show()
        dialog.orderFilter = items[position]
    }
}
