/*
 * Actions the pincode screen calls on its presenter: set up with mode, user and sku, then
 * subscribe, restore, change plan, activate locally, or recover from an error.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.learning.core.view.Presenter

interface SubscriptionRestoreScreen : Presenter {
    fun subscribeWithAuthentication()
    fun changePlan(userId: Long, skuSelected: String, skuInSbs: String, skusToCancel: List<String>)
    fun activateSubscription(subscription: Subscription?)
    fun initialize(isSubscribe: Boolean?, userId: Long?, sku: String?)
    fun handleError()
    fun subscribeWithPincode(pincode: String)
    fun restoreWithPincode(pincode: String)
    fun restoreWithAuthentication()
}
