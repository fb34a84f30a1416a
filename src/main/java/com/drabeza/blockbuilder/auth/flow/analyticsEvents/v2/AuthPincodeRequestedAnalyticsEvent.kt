/*
 * Builds a "pincode_requested" auth v2 event with the msisdn and an error message, which puts
 * NO_ERROR's message in params when the caller gives no error.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthPincodeRequestedAnalyticsEvent(
    msisdn: String,
    error: Error = Error.NO_ERROR
) : AuthV2AnalyticsEvent() {

    override var name: String = "pincode_requested"

    override var params: Map<String, String> = mapOf(
        "msisdn" to msisdn,
        "error" to error.message
    )

    /**
     * A caller that rejects the number passes INVALID_MSISDN, which sends "invalid_msisdn".
     */
    enum class Error(val message: String) {
        NO_ERROR(""),
        INVALID_MSISDN("invalid_msisdn")
    }
}
