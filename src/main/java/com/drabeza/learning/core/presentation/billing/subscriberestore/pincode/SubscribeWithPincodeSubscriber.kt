/*
 * Turns the result of subscribing with an SMS pincode into screen changes. onNext branches on the
 * response code. Success passes the subscription to the presenter, and plain failures hide loading
 * and show an error, a retry option or pincode input. The two codes for a subscription held in
 * another plan go to helpers that choose between offering a plan change and showing an
 * authentication error, and stream errors hide loading and show the general error.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode

import android.util.Log
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreScreen
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView

class SubscribeWithPincodeSubscriber(
    private val view: SubscriptionRestoreView,
    private val presenter: SubscriptionRestoreScreen
) :
    BaseSubscriber<SubscribeAuthenticationResponse>() {
    private val tag = SubscribeWithPincodeSubscriber::class.java.simpleName

    override fun onNext(authenticationResponse: SubscribeAuthenticationResponse) {
        val selectedSku = authenticationResponse.skuSelected

        when (authenticationResponse.responseCode) {
            // Only success leaves loading shown; the subscription is null when subscribeResponse
            // is missing.
            SubscribeAuthenticationResponse.ResponseCode.SUCCESS -> presenter.activateSubscription(
                authenticationResponse.subscribeResponse?.subscription
            )

            SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE -> {
                view.hideLoading()
                view.showPincodeInput()
            }

            // Timeout, a missing SMS permission and an invalid carrier only hide loading, with no
            // message or next screen.
            SubscribeAuthenticationResponse.ResponseCode.TIMEOUT -> {
                view.hideLoading()
            }

            SubscribeAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION -> {
                view.hideLoading()
            }

            SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_CARRIER -> {
                view.hideLoading()
            }

            SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS -> handleOtherPlanTwoSkus(
                authenticationResponse
            )

            SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS -> handleOtherPlanMoreSkus(
                authenticationResponse
            )

            SubscribeAuthenticationResponse.ResponseCode.ERROR_TO_CANCEL -> {
                view.hideLoading()
                view.showRetryOption()
            }

            SubscribeAuthenticationResponse.ResponseCode.ERROR_GENERAL -> {
                view.hideLoading()
                view.displayGeneralError()
            }

            SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE -> {
                view.hideLoading()
                view.displayInvalidPincodeError()
            }
        }
    }

    /**
     * Offers a plan change only when the SKU already held is known; a null or empty skuInSbs shows
     * the authentication error instead.
     */
    private fun handleOtherPlanTwoSkus(response: SubscribeAuthenticationResponse) {
        view.hideLoading()
        val skuInSbs = response.skuInSbs
        if (skuInSbs.isNullOrEmpty()) {
            view.showAuthenticationError()
        } else {
            view.displayChangePlan(response.msisdn, response.skuSelected, response.skuInSbs)
        }
    }

    /**
     * Offers a plan change listing the SKUs to cancel only when there is more than one: two SKUs
     * show the change-plan view, while one or none shows the authentication error.
     */
    private fun handleOtherPlanMoreSkus(response: SubscribeAuthenticationResponse) {
        view.hideLoading()
        if (response.skusToCancel.size > 1) {
            view.displayChangePlan(
                response.msisdn,
                response.skuSelected,
                response.skuInSbs,
                response.skusToCancel
            )
        } else {
            view.showAuthenticationError()
            return
        }
    }

    /**
     * Stream failures get the same loading reset and general error as ERROR_GENERAL, after logging
     * under this class's own tag.
     */
    override fun onError(e: Throwable) {
        Log.e(tag, "Error while subscribing with pincode", e)
        view.hideLoading()
        view.displayGeneralError()
    }
}
