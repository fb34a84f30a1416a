/*
 * Screen operations driven by the cancel presenter and its subscribers: loading, cancel outcome,
 * subscription status panels and date pairs.
 */
package com.drabeza.learning.core.ui.cancel.view

interface CancelView {

    fun clearCancelState()

    fun showCancelScreen()

    fun showLoading()

    fun hideLoading()

    fun showCancelSuccess()

    fun showCancelError()

    fun showActiveSubscriptionInfo()

    fun showExpiredSubscriptionInfo()

    /**
     * Both dates arrive already formatted as strings.
     */
    fun showActivationAndCancelDates(activationDate: String, renewDate: String)

    fun showActivationAndRenewDates(activationDate: String, renewDate: String)

    fun showCancelledSubscriptionInfo()
}
