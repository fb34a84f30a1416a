package com.drabeza.learning.core.data.billing.model

import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult

/**
 * subscriptionResult has no default, so callers pass null explicitly when there is no result.
 */
class SubscribeRestoreWithGooglePlayResponse(
    val subscriptionResult: SubscriptionResult?,
    val responseCode: ResponseCode,
    val sku: String
) {
    /**
     * @param SUCCESS the subscription was made with success
     * @param INVALID this subscription is not completed
     * @param PROCESSING you should try verify the transaction with the backend to get some updates from this transaction.*/
    enum class ResponseCode {
        SUCCESS,
        INVALID,
        /**
         * Not final: verify the transaction with the backend again.
         */
        PROCESSING,
    }
}
