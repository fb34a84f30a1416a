/*
 * Looks up the dialog's sort spinner by id as a nullable SearchSpinner, doing a fresh lookup on
 * every invocation.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.search.view.SearchSpinner

internal class SearchSpinnerLookup(private val dialog: CategoryFilterDialog) : () -> SearchSpinner? {
    override fun invoke(): SearchSpinner? = dialog.findViewById(ViewIds.search_dialog_spinner)
}
