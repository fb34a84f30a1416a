/*
 * Turns carrier billing callbacks for a pincode request into one RxJava Single result. Each
 * callback completes the emitter through onSuccess, so subscribers never get an error signal.
 * Failures are carried as ResponseCode variants inside BillingRequestPincodeResponse. Only a
 * PINCODE_SENT_SUCCESSFULLY status yields Success, which carries the SKU chosen by the caller.
 */
package com.drabeza.blockbuilder.billing.data.listener

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse.ResponseCode
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus

import io.reactivex.SingleEmitter

/**
 * Each callback method calls onSuccess on the emitter once, and selectedSku is returned only in
 * the Success variant.
 */
internal class RequestPincodeOperationListener(
    private val singleEmitter: SingleEmitter<BillingRequestPincodeResponse>, private val selectedSku: BillingConfigurationSku
) : CarrierBillingOperationCallbackListener<ResponseStatus> {
    override fun onNetworkUnavailable() {
        // A missing network is reported as a normal emitted value, not through the emitter's error
        // channel.
        singleEmitter.onSuccess(BillingRequestPincodeResponse(ResponseCode.ErrorNetworkUnavailable()))
    }

    override fun onError(responseStatus: ResponseStatus?) {
        BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "onError Response status = $responseStatus")
        // Only UNSUPPORTED_CARRIER and NO_APPLICATION_CONFIG_FOUND get their own codes. A null
        // status, or any other status, falls to ErrorGeneral.
        when (responseStatus) {
            ResponseStatus.UNSUPPORTED_CARRIER -> {
                singleEmitter.onSuccess(
                    BillingRequestPincodeResponse(
                        ResponseCode.ErrorUnsupportedCarrier()
                    )
                )
            }
            ResponseStatus.NO_APPLICATION_CONFIG_FOUND -> {
                singleEmitter.onSuccess(
                    BillingRequestPincodeResponse(
                        ResponseCode.ErrorNoApplicationConfigFound()
                    )
                )
            }
            else -> singleEmitter.onSuccess(BillingRequestPincodeResponse(ResponseCode.ErrorGeneral()))
        }
    }

    override fun onSuccess(responseStatus: ResponseStatus?) {
        BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "Response status = $responseStatus")
        // The SDK reporting success is not enough. Any status other than
        // PINCODE_SENT_SUCCESSFULLY, null included, is still emitted as ErrorGeneral.
        when (responseStatus) {
            ResponseStatus.PINCODE_SENT_SUCCESSFULLY -> singleEmitter.onSuccess(BillingRequestPincodeResponse(ResponseCode.Success(selectedSku)))
            else -> singleEmitter.onSuccess(BillingRequestPincodeResponse(ResponseCode.ErrorGeneral()))
        }
    }
}
