/*
 * Callbacks from the choose-plan dialog: either it was dismissed, or a plan was picked and its sku
 * is passed as a resolved string.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

interface PlanDialogView {
    fun onDismissed()
    fun onSkuSelected(skuSelected: String)
}
