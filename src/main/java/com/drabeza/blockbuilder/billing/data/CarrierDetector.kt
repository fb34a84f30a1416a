/*
 * Fetches a carrier-detection result for a phone number and remembers the last response, so a
 * successful detection is answered from memory and any other outcome triggers a fresh provider
 * call. Each provider callback stores the response it produces before passing it to the caller.
 */
package com.drabeza.blockbuilder.billing.data

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse

class CarrierDetector(private val kiwiPhoneProvider: KiwiPhoneProvider) {

    private var detectCarrierResponse: DetectCarrierResponse? = null
    fun findCarrier(
        msisdn: Long,
        onComplete: (DetectCarrierResponse) -> Unit
    ) {
        // The field is copied to a local val so the null check and status check smart-cast on one
        // stable value; the cached success is reused whatever msisdn is passed.
        val detectCarrierResponse = detectCarrierResponse
        if (detectCarrierResponse != null && detectCarrierResponse.status == DetectCarrierResponse.Status.SUCCESS) {
            onComplete(detectCarrierResponse)
        } else {
            kiwiPhoneProvider.detectCarrier(msisdn, object :
                CarrierBillingOperationCallbackListener<DetectCarrierResponse> {
                override fun onNetworkUnavailable() {
                    // No response arrives when the network is unavailable, so an ERROR response is
                    // built locally, letting callers handle every outcome through the same
                    // callback type.
                    val resp =
                        DetectCarrierResponse().withStatus(DetectCarrierResponse.Status.ERROR)
                    this@CarrierDetector.detectCarrierResponse = resp
                    onComplete(resp)
                }

                override fun onError(response: DetectCarrierResponse) {
                    this@CarrierDetector.detectCarrierResponse = response
                    onComplete(response)
                }

                override fun onSuccess(response: DetectCarrierResponse) {
                    this@CarrierDetector.detectCarrierResponse = response
                    onComplete(response)
                }
            })
        }
    }
}
