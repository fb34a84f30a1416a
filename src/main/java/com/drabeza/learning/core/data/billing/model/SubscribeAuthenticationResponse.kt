package com.drabeza.learning.core.data.billing.model

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

/**
 * @param subscribeResponse The response of the subscription that was made
 * @param responseCode The purchase status
 * @param skuSelected sku required during the subscribe
 * @param msisdn subscriber's mobile number
 * @param skusToCancel list of SKUs to cancel
 */
class SubscribeAuthenticationResponse(
    val subscribeResponse: SubscribeResponse? = null,
    val responseCode: ResponseCode,
    val msisdn: Long,
    var skuSelected: String,
    val skuInSbs: String = "",
    val skusToCancel: List<String> = emptyList()
) {

    /**
     * @param SUCCESS The subscription was successful
     * @param ERROR_MISSING_RECEIVE_SMS_PERMISSION Error missing receive SMS permission
     * @param ERROR_NETWORK_UNAVAILABLE The subscription was not possible to made because of network, try request again. (ex: 3g, wifi and G+);
     * @param ERROR_INVALID_CARRIER The sender of this phone is not enabled for making subscriptions, ex: international operator, invalid operator;
     * @param ERROR_TO_CANCEL The subscription was successful but got ERROR_TO_CANCEL from backend
     * @param SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS the user have two active SKUs using SBS in different plans of the same App
     * @param SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS the user have more than two active SKUs using SBS in different plans of the same App
     * @param ERROR_GENERAL Response code not expected, normally user should try again or try with other payment method
     * @param ERROR_INVALID_PINCODE - The pincode used in subscription is invalid
     */
    enum class ResponseCode {
        /**
         * TIMEOUT is not covered by the KDoc above. Declaration order sets ordinal(), so add new
         * codes at the end.
         */
        TIMEOUT,
        ERROR_MISSING_RECEIVE_SMS_PERMISSION,
        SUCCESS,
        ERROR_NETWORK_UNAVAILABLE,
        ERROR_INVALID_CARRIER,
        /**
         * Per the KDoc, the subscription itself went through and only the backend cancel step
         * failed.
         */
        ERROR_TO_CANCEL,
        /**
         * These two codes differ only in how many SBS SKUs are active: exactly two, or more than
         * two. skusToCancel holds the SKUs to cancel.
         */
        SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS,
        SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS,
        ERROR_GENERAL,
        ERROR_INVALID_PINCODE
    }
}
