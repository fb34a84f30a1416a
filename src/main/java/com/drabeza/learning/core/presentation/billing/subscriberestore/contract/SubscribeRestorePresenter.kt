package com.drabeza.learning.core.presentation.billing.subscriberestore.contract

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.learning.core.view.Presenter

/**
 * The declared [promoCode] parameter takes precedence over any promo code supplied when the
 * presenter is built.
 */
interface SubscribeRestorePresenter : Presenter {
    /**
     * Subscribes the specified [ddd] and [phoneNumber] with the [promoCode] when the [restore]
     * flag is true. A general error is displayed if the [promoCode] is null or empty.
     */
    fun restoreSubscription(ddd: String, phoneNumber: String, promoCode: String?, restore: Boolean)

    /** Restores the subscription of the [ddd] and [phoneNumber] if both are valid,
     * otherwise checks each field to display its error.
     * */
    fun checkAndRestore(ddd: String, phoneNumber: String)

    fun changePlan(planId: Long, skuSelected: String, skuInSbs: String,
                   skusToCancel:List<String>)

    fun activateSubscription(subscription: Subscription?)

    /**
     * The parameter is nullable, but null is rejected with an exception before any view call.
     */
    fun subscribe(isSubscribe: Boolean?)

    /**
     * Shows the field error, or moves to the next step when the value is valid.
     */
    fun checkDdd(ddd: String)

    fun checkPhoneNumber(phoneNumber: String)

    fun onDismiss()

    fun onFailure()
}
