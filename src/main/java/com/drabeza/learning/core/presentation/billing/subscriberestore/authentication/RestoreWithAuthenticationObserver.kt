/*
 * Turns each restore-by-authentication response into the next screen state and an analytics event,
 * as a BaseSubscriber of RestoreWithAuthenticationResponse. onNext branches on the response code:
 * success hands the subscription to the presenter, and each failure hides the loading indicator
 * and shows one view state. onError handles a failed stream like ERROR_GENERAL.
 * trackAuthentication is the one place the SMS restore result is reported.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.authentication

import android.util.Log
import com.drabeza.learning.core.analytics.events.RestoreSubscriptionEvent
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory.RestoreType
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse.ResponseCode
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.RestoreSubscriptionView
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.SubscribeRestorePresenter

internal class RestoreWithAuthenticationObserver(
    private val view: RestoreSubscriptionView,
    private val presenter: SubscribeRestorePresenter
) : BaseSubscriber<RestoreWithAuthenticationResponse>() {

    /**
     * Only codes that end the attempt are tracked: the permission and timeout branch records no
     * event, because it sends the user back to the price screen with the msisdn.
     */
    override fun onNext(authenticationResponse: RestoreWithAuthenticationResponse) {
        val responseCode = authenticationResponse.responseCode

        when (responseCode) {
            ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION, ResponseCode.TIMEOUT -> {
                view.hideLoading()
                view.showSubscriptionPrice(authenticationResponse.msisdn)
            }
            // This is the only branch that does not call hideLoading here, so the loading state
            // stays until activateSubscription moves the flow on.
            ResponseCode.SUCCESS -> {
                trackAuthentication(true)
                // subscribeResponse is nullable, so a SUCCESS with no body passes null to
                // activateSubscription.
                presenter.activateSubscription(authenticationResponse.subscribeResponse?.subscription)
            }
            ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND -> {
                trackAuthentication(false)
                view.hideLoading()
                view.showPlans()
            }
            ResponseCode.ERROR_INVALID_PINCODE -> {
                trackAuthentication(false)
                view.hideLoading()
                view.displayInvalidPincodeError()
            }
            ResponseCode.ERROR_NETWORK_UNAVAILABLE -> {
                trackAuthentication(false)
                view.hideLoading()
                view.showSubscriptionOptions()
            }
            ResponseCode.ERROR_GENERAL -> {
                trackAuthentication(false)
                view.hideLoading()
                view.displayGeneralError()
            }
            // A canceled subscription reaches the user as the same general error as ERROR_GENERAL,
            // though it has its own branch.
            ResponseCode.ERROR_SUBSCRIPTION_CANCELED -> {
                trackAuthentication(false)
                view.hideLoading()
                view.displayGeneralError()
            }
        }
    }

    /**
     * A stream failure is logged and reported as a failed SMS restore, matching the ERROR_GENERAL
     * branch.
     */
    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while subscribing with authentication", e)
        trackAuthentication(false)
        view.hideLoading()
        view.displayGeneralError()
    }

    /**
     * Every event is tagged RestoreType.Sms, whatever the branch, and is sent as soon as it is
     * built.
     */
    private fun trackAuthentication(isSuccess: Boolean) {
        val event = RestoreSubscriptionEvent(RestoreType.Sms, isSuccess);
        event.sendEvent();
    }
}
