package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthPincodeRequestFailedAnalyticsEvent(
    msisdn: String,
    error: String
) : AuthV2AnalyticsEvent() {

    override var name: String = "pincode_request_failed"

    override var params: Map<String, String> = mapOf(
        "msisdn" to msisdn,
        "error" to error
    )

    /**
     * NO_CONNECTION is the one named error value; callers may pass any other string.
     */
    object Error {
        const val NO_CONNECTION = "no_connection"
    }
}
