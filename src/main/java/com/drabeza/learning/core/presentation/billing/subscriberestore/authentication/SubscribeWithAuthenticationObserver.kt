/*
 * Turns each subscribe-by-authentication response into the next screen state, as a BaseSubscriber
 * of SubscribeAuthenticationResponse. onNext branches on the response code, and every handled code
 * except SUCCESS first hides the loading indicator. Success goes to the presenter, and the
 * plan-conflict codes choose between hiding the content and offering a plan change from the
 * response's SKU fields. onError shows the general error, and no analytics are sent from here.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.authentication

import android.util.Log
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse.ResponseCode
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.RestoreSubscriptionView
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.SubscribeRestorePresenter

internal class SubscribeWithAuthenticationObserver(
    private val view: RestoreSubscriptionView,
    private val presenter: SubscribeRestorePresenter
) : BaseSubscriber<SubscribeAuthenticationResponse>() {

    /**
     * The log tag is the class's simple name, read once for each instance.
     */
    private val tag = SubscribeWithAuthenticationObserver::class.java.simpleName

    override fun onNext(authenticationResponse: SubscribeAuthenticationResponse) {
        val responseCode = authenticationResponse.responseCode

        when (responseCode) {
            // A missing SMS permission or a timeout returns to the chosen plan, keeping the msisdn
            // and selected SKU so the user can go on.
            ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION, ResponseCode.TIMEOUT -> {
                view.hideLoading()
                view.showSelectedPlan(authenticationResponse.msisdn, authenticationResponse.skuSelected)
            }
            // The loading state is left as it is here, and a null subscribeResponse passes a null
            // subscription on.
            ResponseCode.SUCCESS -> {
                presenter.activateSubscription(authenticationResponse.subscribeResponse?.subscription)
            }
            ResponseCode.ERROR_NETWORK_UNAVAILABLE -> {
                view.hideLoading()
                view.showSubscriptionOptions()
            }
            ResponseCode.ERROR_GENERAL -> {
                view.hideLoading()
                view.displayGeneralError()
            }
            // An invalid carrier falls back to asking for a pincode instead of failing.
            ResponseCode.ERROR_INVALID_CARRIER -> {
                view.hideLoading()
                view.showPincodeInput()
            }
            ResponseCode.ERROR_INVALID_PINCODE -> {
                view.hideLoading()
                view.displayInvalidPincodeError()
            }
            ResponseCode.ERROR_TO_CANCEL -> {
                view.hideLoading()
                view.showRetry()
            }
            // With two SKUs the test is on skuInSbs: null or empty hides the content, and
            // otherwise plan change options are shown with all four response fields.
            ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS -> {
                view.hideLoading()

                if (authenticationResponse.skuInSbs.isNullOrEmpty()) {
                    view.hideContent()
                } else {
                    view.showPlanChangeOptions(
                        authenticationResponse.msisdn,
                        authenticationResponse.skuSelected,
                        authenticationResponse.skuInSbs,
                        authenticationResponse.skusToCancel)
                }
            }
            // With more than two SKUs the choice depends on how many SKUs can be canceled, not on
            // skuInSbs.
            ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS -> showCancelOptions(authenticationResponse)
            else -> {
                // Other responses are not handled
            }
        }
    }

    /**
     * Plan change options are offered only when at least two SKUs can be canceled. For example, a
     * skusToCancel of size 1 hides the content, while size 2 shows the options.
     */
    private fun showCancelOptions(response: SubscribeAuthenticationResponse) {
        view.hideLoading()

        if (response.skusToCancel.size <= 1) {
            view.hideContent()
        } else {
            view.showPlanChangeOptions(response.msisdn, response.skuSelected, response.skuInSbs, response.skusToCancel)
        }
    }

    /**
     * A stream failure is logged and shown as the general error.
     */
    override fun onError(e: Throwable) {
        Log.e(tag, "Error while subscribing with authentication", e)
        view.hideLoading()
        view.displayGeneralError()
    }
}
