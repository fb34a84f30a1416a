/*
 * Pairs a cancel result code with an optional subscribe response from the SDK, which defaults to
 * null when it is omitted.
 */
package com.drabeza.learning.core.data.billing.model

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

class CancelResponse(
    val subscribeResponse: SubscribeResponse? = null,
    val responseCode: ResponseCode
) {
    enum class ResponseCode {
        SUCCESS,
        ERROR_TO_CANCEL,
        ERROR_NETWORK_UNAVAILABLE,
        SUBSCRIPTION_NOT_FOUND
    }
}
