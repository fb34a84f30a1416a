/*
 * Looks up the dialog's remove-filters label by id and returns it as a nullable TextView.
 */
package com.drabeza.learning.core.presentation.category.view

import android.widget.TextView
import com.drabeza.learning.core.ViewIds

internal class RemoveFiltersLookup(private val dialog: CategoryFilterDialog) : () -> TextView? {
    override fun invoke(): TextView? = dialog.findViewById(ViewIds.remove_filters)
}
