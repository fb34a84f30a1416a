/*
 * Represents a subscribe attempt's outcome: one success case, four errors about an existing
 * subscription's status, and six external failures, none of which carries data.
 */
package com.drabeza.blockbuilder.billing.domain.entities

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

sealed class BillingSubscribeResponse {
    /**
     * Being a data class, Success alone gets value equality and copy; selectedSku is a plain
     * String here, unlike the BillingConfigurationSku in the pincode response.
     */
    data class Success(val subscribeResponse: SubscribeResponse, val msisdn: Long, val selectedSku: String) : BillingSubscribeResponse()

    class ErrorSubscriptionExpired : BillingSubscribeResponse()
    class ErrorSubscriptionCancelled : BillingSubscribeResponse()
    class ErrorSubscriptionWaitingRenew : BillingSubscribeResponse()
    class ErrorSubscriptionUnknownStatus : BillingSubscribeResponse()
    class ExternalTimeout : BillingSubscribeResponse()
    class ExternalErrorMissingReceiveSmsPermission : BillingSubscribeResponse()
    class ExternalErrorNetworkUnavailable : BillingSubscribeResponse()
    class ExternalErrorInvalidPincode : BillingSubscribeResponse()
    class ExternalErrorBillingPlatformError : BillingSubscribeResponse()
    class ExternalErrorGeneralError : BillingSubscribeResponse()
}
