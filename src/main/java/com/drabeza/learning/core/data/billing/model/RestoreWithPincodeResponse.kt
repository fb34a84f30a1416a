package com.drabeza.learning.core.data.billing.model

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse

/**
 * Same shape as RestoreWithAuthenticationResponse, but its codes have no TIMEOUT and no
 * ERROR_MISSING_RECEIVE_SMS_PERMISSION, so neither can describe a pincode restore.
 */
class RestoreWithPincodeResponse(
    val subscribeResponse: RestoreSubscriptionResponse? = null,
    val responseCode: ResponseCode,
    val msisdn: Long,
) {
    /**
     * @param SUCCESS The restoration was consummated successfully
     * @param ERROR_NETWORK_UNAVAILABLE The subscription was not possible to restored because of network, try request again. (ex: 3g, wifi and G+)
     * @param ERROR_GENERAL Error on restoring subscription
     * @param ERROR_NO_SUBSCRIPTION_FOUND There are no SBS associated with this MSISDN
     * @param ERROR_INVALID_PINCODE There are no SBS associated with this MSISDN but the pincode used in the authentication is invalid
     * @param ERROR_SUBSCRIPTION_CANCELED User who canceled a subscription, cannot restore it.
     */
    enum class ResponseCode {
        SUCCESS,
        ERROR_NETWORK_UNAVAILABLE,
        ERROR_GENERAL,
        ERROR_NO_SUBSCRIPTION_FOUND,
        ERROR_INVALID_PINCODE,
        ERROR_SUBSCRIPTION_CANCELED,
    }
}
