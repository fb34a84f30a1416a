/*
 * When invoked, returns the choose-plan dialog's continue button as a TextView. The !! makes a
 * missing view id throw instead of returning null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.widget.TextView
import com.drabeza.learning.core.ViewIds

internal class ContinueButtonLookup(private val dialog: SubscriptionChoosePlanDialog) : () -> TextView {
    override fun invoke(): TextView {
        return dialog.findViewById<TextView>(ViewIds.bt_subscribe_choose_plan_continue)!!
    }
}
