/*
 * Turns the result of restoring a subscription with an SMS pincode into screen changes and an
 * analytics event. onNext branches on the response code. Success hands the restored subscription
 * to the presenter. Each failure code records a failed attempt, hides loading and shows the
 * matching screen, and a thrown error follows the general-failure path.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode

import android.util.Log
import com.drabeza.learning.core.analytics.events.RestoreSubscriptionEvent
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse
import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse.ResponseCode
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreScreen
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView

class RestoreWithPincodeSubscriber(
    private val view: SubscriptionRestoreView,
    private val presenter: SubscriptionRestoreScreen
) :
    BaseSubscriber<RestoreWithPincodeResponse>() {
    override fun onNext(authenticationResponse: RestoreWithPincodeResponse) {
        when (authenticationResponse.responseCode) {
            // Loading stays visible on this branch; the subscription passed on is null when the
            // response has no subscribeResponse.
            ResponseCode.SUCCESS -> {
                trackSmsResult(true)
                presenter.activateSubscription(authenticationResponse.subscribeResponse?.subscription)
            }

            // A network failure sends the user back to pincode input rather than showing an error.
            ResponseCode.ERROR_NETWORK_UNAVAILABLE -> {
                trackSmsResult(false)
                view.hideLoading()
                view.showPincodeInput()
            }

            ResponseCode.ERROR_GENERAL -> {
                trackSmsResult(false)
                view.hideLoading()
                view.displayGeneralError()
            }

            // With nothing to restore, the user goes to plan selection instead of seeing an error.
            ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND -> {
                trackSmsResult(false)
                view.hideLoading()
                view.showPlanSelection()
            }

            ResponseCode.ERROR_INVALID_PINCODE -> {
                trackSmsResult(false)
                view.hideLoading()
                view.displayInvalidPincodeError()
            }

            // A canceled subscription shows the same general error as ERROR_GENERAL.
            ResponseCode.ERROR_SUBSCRIPTION_CANCELED -> {
                trackSmsResult(false)
                view.hideLoading()
                view.displayGeneralError()
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while restoring subscription with pincode", e)
        trackSmsResult(false)
        view.hideLoading()
        view.displayGeneralError()
    }

    /**
     * Sends one RestoreSubscriptionEvent of type Sms for each handled outcome, so every response
     * or stream error counts once as a success or a failure.
     */
    private fun trackSmsResult(success: Boolean) {
        RestoreSubscriptionEvent(AnalyticsEventFactory.RestoreType.Sms, success).sendEvent()
    }
}
