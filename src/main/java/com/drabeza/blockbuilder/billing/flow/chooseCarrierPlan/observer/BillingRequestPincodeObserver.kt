/*
 * Maps the outcome of a pincode request onto the OnNextHandler callbacks. A stream error and any
 * unmatched response code both end in onRequestPincodeError. Success passes on the SKU selected in
 * the response, and each known error code has its own callback. The observer is tied to the
 * caller's pending disposables through the base class.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse
import com.drabeza.blockbuilder.core.base.BaseSingleObserver
import io.reactivex.disposables.CompositeDisposable

class BillingRequestPincodeObserver(
        pendingDisposables: CompositeDisposable,
        private val onNextHandler: OnNextHandler
) : BaseSingleObserver<BillingRequestPincodeResponse>(pendingDisposables) {

    override fun onError(e: Throwable) {
        // The base class handles the throwable first. The handler then gets only an error notice
        // with no arguments, so the exception itself is not passed on.
        super.onError(e)
        onNextHandler.onRequestPincodeError()
    }

    override fun onSuccess(item: BillingRequestPincodeResponse) = item.responseCode.let {
        when (it) {
            is BillingRequestPincodeResponse.ResponseCode.Success -> {
                onNextHandler.onRequestPincodeSuccess(it.selectedSku)
            }
            is BillingRequestPincodeResponse.ResponseCode.ErrorNetworkUnavailable -> {
                onNextHandler.onRequestPincodeNoNetwork()
            }
            is BillingRequestPincodeResponse.ResponseCode.ErrorNoSkuForSelectedCarrier -> {
                onNextHandler.onRequestPincodeNoSkuForSelectedCarrier()
            }
            is BillingRequestPincodeResponse.ResponseCode.ErrorVerifyingCarrier -> {
                onNextHandler.onRequestPincodeErrorVerifyingCarrier()
            }
            else -> {
                onNextHandler.onRequestPincodeError()
            }
        }
    }

    // Интерфейсы

    interface OnNextHandler {
        fun onRequestPincodeSuccess(sku: BillingConfigurationSku)
        fun onRequestPincodeNoNetwork()
        fun onRequestPincodeNoSkuForSelectedCarrier()
        fun onRequestPincodeError()
        fun onRequestPincodeErrorVerifyingCarrier()
    }
}
