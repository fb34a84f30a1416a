package com.drabeza.learning.core.data.billing.model

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse

/**
 * @param subscribeResponse The response of the subscription that was made
 * @param responseCode The purchase status
 * @param msisdn subscriber's mobile number
 */
class RestoreWithAuthenticationResponse(
    val subscribeResponse: RestoreSubscriptionResponse? = null,
    val responseCode: ResponseCode,
    val msisdn: Long,
) {

    /**
     * @param SUCCESS The restoration was consummated successfully
     * @param ERROR_MISSING_RECEIVE_SMS_PERMISSION Error missing receive SMS permission
     * @param ERROR_NETWORK_UNAVAILABLE The subscription was not possible to restored because of network, try request again. (ex: 3g, wifi and G+)
     * @param ERROR_GENERAL Error on restoring subscription
     * @param ERROR_NO_SUBSCRIPTION_FOUND There are no SBS associated with this MSISDN
     * @param ERROR_INVALID_PINCODE There are no SBS associated with this MSISDN but the pincode used in the authentication is invalid
     * @param ERROR_SUBSCRIPTION_CANCELED User who canceled a subscription, cannot restore it.
     */
    enum class ResponseCode {
        /**
         * TIMEOUT is not covered by the KDoc above. Declaration order sets ordinal(), so add new
         * codes at the end to keep the ordinals of existing ones.
         */
        TIMEOUT,
        /**
         * Only the authentication responses carry this code. RestoreWithPincodeResponse has no
         * such value.
         */
        ERROR_MISSING_RECEIVE_SMS_PERMISSION,
        SUCCESS,
        ERROR_NETWORK_UNAVAILABLE,
        ERROR_GENERAL,
        ERROR_NO_SUBSCRIPTION_FOUND,
        ERROR_INVALID_PINCODE,
        ERROR_SUBSCRIPTION_CANCELED,
    }
}
