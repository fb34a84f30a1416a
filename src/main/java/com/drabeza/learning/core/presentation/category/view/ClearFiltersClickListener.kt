/*
 * Clears every filter in the dialog at once: sort, restriction and selected tags. It marks
 * tagsChanged, resets the spinner and radio group, hides the remove-filters label and redraws the
 * chips.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import com.drabeza.learning.core.input.hide

internal class ClearFiltersClickListener(private val dialog: CategoryFilterDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.resetRequested = true
        dialog.restrictionFilter = null
        dialog.orderFilter = null
        dialog.tagsChanged = true
        dialog.selectedTags.clear()
        dialog.orderSpinner?.resetSelection()
        dialog.courseFilterRadioGroup?.clearCheck()
        dialog.removeFiltersLabel?.hide()
        dialog.renderTagChips()
    }

}
