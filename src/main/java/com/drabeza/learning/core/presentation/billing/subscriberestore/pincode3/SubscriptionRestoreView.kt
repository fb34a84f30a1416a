/*
 * What the pincode subscribe/restore screen can show: subscribe or restore layouts, loading, plan
 * and restore choices, a change-plan prompt, pincode errors, and signals that a restore started or
 * a request finished.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3

import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.ActivationView

interface SubscriptionRestoreView : ActivationView {
    fun showSubscribe()
    fun showLoading()
    fun hideLoading()
    fun showRestore()
    fun initialize()
    fun showRestoreOptions()
    fun showRetryOption()
    fun showPlanSelection()
    /**
     * Leaving out the last two arguments gives an empty current sku and an empty list of skus to
     * cancel.
     */
    fun displayChangePlan(
        userId: Long,
        skuSelected: String,
        skuInSbs: String = "",
        skusToCancel: List<String> = listOf()
    )

    fun dismissDialog()
    fun clearPincodeError()
    fun displayGeneralError()
    fun showPincodeInput()
    fun displayInvalidPincodeError()
    fun displayEmptyPincodeError()
    fun onRestoreStarted()
    fun onRequestFinished()
    fun showAuthenticationError()
}
