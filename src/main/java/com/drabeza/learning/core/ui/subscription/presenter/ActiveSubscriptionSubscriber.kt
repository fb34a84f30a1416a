/*
 * Reports activation success to the subscription view only when the check returns true. A false
 * result or an error leaves the view unchanged.
 */
package com.drabeza.learning.core.ui.subscription.presenter

import rx.SingleSubscriber

class ActiveSubscriptionSubscriber internal constructor(
        private val presenter: SubscriptionPresenter
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(isActive: Boolean) {
        onActiveChecked(isActive)
    }

    fun onActiveChecked(isActive: Boolean) {
        if (isActive) {
            presenter.view.onActivationSuccess()
        }
    }

    override fun onError(error: Throwable) {
    }

}
