/*
 * On click, only reports dismissal to the dialog's listener. It does not close the dialog itself.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.view.View

internal class SecondaryClickListener(private val dialog: SubscriptionChoosePlanDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.listener.onDismissed()
    }
}
