/*
 * Looks up the dialog's sort spinner on each call and throws NullPointerException when it is
 * absent.
 */
package com.drabeza.learning.core.presentation.search.view

import android.widget.Spinner
import com.drabeza.learning.core.ViewIds

internal class SearchSpinnerProvider(private val dialog: SearchFilterDialog) : () -> Spinner {
    override fun invoke(): Spinner = dialog.findViewById<Spinner>(ViewIds.search_dialog_spinner)!!
}
