/*
 * Looks up the dialog's radio group on each call; throws NullPointerException if the dialog has no
 * such view.
 */
package com.drabeza.learning.core.presentation.search.view

import android.widget.RadioGroup
import com.drabeza.learning.core.ViewIds

internal class SearchRadioGroupProvider(private val dialog: SearchFilterDialog) : () -> RadioGroup {
    override fun invoke(): RadioGroup = dialog.findViewById<RadioGroup>(ViewIds.search_dialog_radiogroup)!!
}
