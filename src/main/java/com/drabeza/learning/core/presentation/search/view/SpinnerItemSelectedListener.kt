/*
 * Records the spinner's chosen sort order on the dialog and flags the filters as changed when the
 * order differs.
 */
package com.drabeza.learning.core.presentation.search.view

import android.view.View
import android.widget.AdapterView
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.input.notEqualTo

internal class SpinnerItemSelectedListener(private val dialog: SearchFilterDialog,
                                           private val items: List<SearchCourse.SortOrder>) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With no earlier order, any selection counts as a change, including the first one the
        // spinner reports.
        if (dialog.selectedOrder != null) {
            dialog.selectedOrder?.let {
                if (it.notEqualTo(items[position])) dialog.filtersChanged = true
            }
        } else {
            dialog.filtersChanged = true
        }
        // position indexes items directly, so items must follow the order of the spinner's
        // adapter.
        dialog.selectedOrder = items[position]
    }
}
