/*
 * On click, turns the dialog's selected sku string resource into text and passes it to the
 * dialog's listener.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.view.View

internal class ContinueClickListener(private val dialog: SubscriptionChoosePlanDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.listener.onSkuSelected(dialog.context.getString(dialog.selectedSku))
    }
}
