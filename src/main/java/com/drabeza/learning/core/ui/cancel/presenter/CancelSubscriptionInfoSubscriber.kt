/*
 * Maps a loaded subscription's payment method to a cancel-screen state. Card and operator billing
 * show activation dates, boleto shows renew dates, and each is followed by its own info panel.
 * Dates are drawn before the panel is chosen.
 */
package com.drabeza.learning.core.ui.cancel.presenter

import com.drabeza.learning.core.billing.repository.PaymentMethod
import com.drabeza.learning.core.billing.repository.SubscriptionInfo
import rx.SingleSubscriber

class CancelSubscriptionInfoSubscriber internal constructor(private val presenter: CancelPresenter) : SingleSubscriber<SubscriptionInfo>() {

    override fun onSuccess(subscriptionInfo: SubscriptionInfo) {
        when (subscriptionInfo.paymentMethod) {
            is PaymentMethod.CreditCard -> {
                presenter.showActivationDates(subscriptionInfo)
                presenter.view.showActiveSubscriptionInfo()
            }
            is PaymentMethod.OperatorBilling -> {
                presenter.showActivationDates(subscriptionInfo)
                presenter.view.showCancelledSubscriptionInfo()
            }
            is PaymentMethod.Boleto -> {
                presenter.showRenewDates(subscriptionInfo)
                presenter.view.showExpiredSubscriptionInfo()
            }
            is PaymentMethod.PincodeBilling -> {
            }
        }
    }

    override fun onError(error: Throwable) {
    }
}
