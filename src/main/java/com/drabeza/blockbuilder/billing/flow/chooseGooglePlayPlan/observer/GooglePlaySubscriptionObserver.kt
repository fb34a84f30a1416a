/*
 * Routes the response of a Google Play subscription Single to an OnNextHandler. A Success response
 * calls onGooglePlaySubscriptionSuccess. An Error response is logged with its message and then
 * reported through onGooglePlaySubscriptionError. Any other response variant is reported the same
 * way, without logging. The CompositeDisposable passed in goes straight to BaseSingleObserver.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.observer

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.core.base.BaseSingleObserver
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.learning.core.input.TAG
import io.reactivex.disposables.CompositeDisposable

class GooglePlaySubscriptionObserver(
    pendingDisposables: CompositeDisposable,
    private val onNextHandler: OnNextHandler
) : BaseSingleObserver<BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse>(pendingDisposables) {

    override fun onSuccess(item: BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse) {
        BlockBuilderLogger.d(
            "BLOCK_BUILDER_BILLING",
            "GooglePlaySubscriptionObserver onSuccess() $item"
        )
        when (item) {
            is BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse.Success -> onNextHandler.onGooglePlaySubscriptionSuccess()
            is BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse.Error -> onGooglePLayError(
                item.message
            )
            else -> onNextHandler.onGooglePlaySubscriptionError()
        }
    }

    /**
     * Logs under the imported TAG rather than the billing tag used in onSuccess, so these errors
     * appear under a different log tag.
     */
    fun onGooglePLayError(
        message: String
    ) {
        BlockBuilderLogger.e(TAG, "GooglePlaySubscriptionError: $message")
        onNextHandler.onGooglePlaySubscriptionError()
    }

    interface OnNextHandler {
        fun onGooglePlaySubscriptionSuccess()
        fun onGooglePlaySubscriptionError()
    }
}
