/*
 * When invoked, returns the dialog's plan-selection radio group. The !! makes a missing view id
 * throw instead of returning null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.widget.RadioGroup
import com.drabeza.learning.core.ViewIds

internal class PlanRadioGroupLookup(private val dialog: SubscriptionChoosePlanDialog) : () -> RadioGroup {
    override fun invoke(): RadioGroup {
        return dialog.findViewById<RadioGroup>(ViewIds.radiogroup_subscribe_dialog_select_plan)!!
    }
}
