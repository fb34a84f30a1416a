/*
 * Handles the outcome of a cancel-subscription request. It updates a CancelView, resets stored
 * subscription settings for some outcomes, and sends a CancelSubscriptionEvent with a status flag.
 * onNext branches on the response code, and onError behaves the same as ERROR_TO_CANCEL. The flag
 * is true only for SUCCESS; every other code and any error send false.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.cancel

import android.util.Log
import com.drabeza.learning.core.analytics.events.CancelSubscriptionEvent
import com.drabeza.learning.core.ui.cancel.view.CancelActions
import com.drabeza.learning.core.ui.cancel.view.CancelView
import com.drabeza.learning.core.data.billing.model.CancelResponse
import com.drabeza.learning.core.data.billing.model.CancelResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE
import com.drabeza.learning.core.data.billing.model.CancelResponse.ResponseCode.ERROR_TO_CANCEL
import com.drabeza.learning.core.data.billing.model.CancelResponse.ResponseCode.SUBSCRIPTION_NOT_FOUND
import com.drabeza.learning.core.data.billing.model.CancelResponse.ResponseCode.SUCCESS
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.database.BaseSubscriber

class CancelSubscriptionSubscriber(private val view: CancelView, private val presenter: CancelActions ) : BaseSubscriber<CancelResponse>() {

    private val TAG: String = CancelSubscriptionSubscriber::class.java.simpleName

    override fun onNext(authenticationResponse: CancelResponse) {
        // The when has no else branch, so a response code outside these four produces no view
        // update and no event.
        when (authenticationResponse.responseCode) {
            SUCCESS -> {
                // Stored subscription state is reset before the view changes;
                // SUBSCRIPTION_NOT_FOUND does the same reset.
                clearSubscriptionSettings()
                view.hideLoading()
                view.showCancelError()
                publishSubscriptionStatus(true)
            }

            ERROR_TO_CANCEL -> {
                view.hideLoading()
                view.showCancelScreen()
                publishSubscriptionStatus(false)
            }

            ERROR_NETWORK_UNAVAILABLE -> {
                view.showCancelSuccess()
                publishSubscriptionStatus(false)
            }

            SUBSCRIPTION_NOT_FOUND -> {
                clearSubscriptionSettings()
                view.hideLoading()
                view.showCancelError()
                publishSubscriptionStatus(false)
            }
        }
    }

    /**
     * A failed stream hides loading, shows the cancel screen again and sends a false event,
     * exactly like ERROR_TO_CANCEL.
     */
    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while do cancel", e)

        view.hideLoading()
        view.showCancelScreen()
        publishSubscriptionStatus(false)
    }

    private fun publishSubscriptionStatus(status: Boolean) {
        val cancelSubscriptionEvent = CancelSubscriptionEvent(status)
        cancelSubscriptionEvent.sendEvent()
    }

    /**
     * HAS_SUBSCRIPTION is written as the string "false", and the expiration date and MSISDN
     * entries are written as null.
     */
    private fun clearSubscriptionSettings() {
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, false.toString())
        BillingSettings.write(BillingSettings.Key.SUBSCRIPTION_EXPIRATION_DATE, null)
        BillingSettings.write(BillingSettings.Key.SUBSCRIPTION_MSISDN, null)
    }
}
