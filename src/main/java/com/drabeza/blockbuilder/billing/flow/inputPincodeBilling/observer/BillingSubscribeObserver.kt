/*
 * Turns the outcome of a billing subscribe call into calls on an OnNextHandler. onSuccess logs the
 * BillingSubscribeResponse and sends each subtype to its matching handler method, except that the
 * timeout and missing SMS permission responses are only logged as errors and reach no handler.
 * onError logs the throwable and reports a general error. The CompositeDisposable passed in is
 * handed straight to the base class.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.observer

import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse
import com.drabeza.blockbuilder.core.base.BaseSingleObserver
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

import io.reactivex.disposables.CompositeDisposable

internal class BillingSubscribeObserver(pendingDisposables: CompositeDisposable,
                                        private val onNextHandler: OnNextHandler) :
        BaseSingleObserver<BillingSubscribeResponse>(pendingDisposables) {

    override fun onSuccess(item: BillingSubscribeResponse) {
        BlockBuilderLogger.d("BLOCK_BUILDER_BILLING", "BillingSubscribeObserver onSuccess() $item")

        // The when is used as an expression through the trailing exhaustive property, so the
        // compiler requires a branch for every response subtype and a new subtype cannot be left
        // unhandled by accident.
        when (item) {
            is BillingSubscribeResponse.Success -> onNextHandler.onSubscribeSuccess()
            is BillingSubscribeResponse.ErrorSubscriptionExpired -> onNextHandler.onSubscribeSubscriptionExpired()
            is BillingSubscribeResponse.ErrorSubscriptionCancelled -> onNextHandler.onSubscribeSubscriptionCancelled()
            is BillingSubscribeResponse.ExternalTimeout -> BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "UNEXPECTED RESPONSE CODE FROM KIWI: TIMEOUT")
            is BillingSubscribeResponse.ExternalErrorMissingReceiveSmsPermission -> BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "UNEXPECTED RESPONSE CODE FROM KIWI: ERROR_MISSING_RECEIVE_SMS_PERMISSION")
            is BillingSubscribeResponse.ExternalErrorNetworkUnavailable -> onNextHandler.onSubscribeNoNetwork()
            is BillingSubscribeResponse.ExternalErrorInvalidPincode -> onNextHandler.onSubscribeInvalidPincode()
            is BillingSubscribeResponse.ExternalErrorBillingPlatformError -> onNextHandler.onSubscribeBillingPlatformError()
            is BillingSubscribeResponse.ExternalErrorGeneralError -> onNextHandler.onSubscribeExternalGeneralError()
            is BillingSubscribeResponse.ErrorSubscriptionWaitingRenew -> onNextHandler.onSubscribeSubscriptionWaitingRenew()
            is BillingSubscribeResponse.ErrorSubscriptionUnknownStatus -> onNextHandler.onSubscribeSubscriptionUnknownStatus()
        }.exhaustive
    }

    /**
     * Any failure of the Single itself ends up here and is reported as onSubscribeGeneralError,
     * which is separate from the ExternalGeneralError response handled above.
     */
    override fun onError(e: Throwable) {
        BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "BillingSubscribeObserver onError()", e)
        onNextHandler.onSubscribeGeneralError()
    }

    internal interface OnNextHandler {
        fun onSubscribeSuccess()
        fun onSubscribeGeneralError()
        fun onSubscribeInvalidPincode()
        fun onSubscribeNoNetwork()
        fun onSubscribeBillingPlatformError()
        fun onSubscribeExternalGeneralError()
        fun onSubscribeSubscriptionExpired()
        fun onSubscribeSubscriptionCancelled()
        fun onSubscribeSubscriptionWaitingRenew()
        fun onSubscribeSubscriptionUnknownStatus()
    }
}

// Turns a when statement into an expression so that all branches must be covered
private val <T> T.exhaustive: T
    get() = this
