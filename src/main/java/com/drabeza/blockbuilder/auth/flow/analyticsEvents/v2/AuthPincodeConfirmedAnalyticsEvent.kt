/*
 * Builds a "pincode_confirmed" auth v2 event whose params hold the msisdn and the message of the
 * chosen Error.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthPincodeConfirmedAnalyticsEvent(
    msisdn: String,
    pincode: String,
    error: Error
) : AuthV2AnalyticsEvent() {

    override var name: String = "pincode_confirmed"

    override var params: Map<String, String> = mapOf(
        "msisdn" to msisdn,
        "error" to error.message
    )

    /**
     * Each constant's message is the text sent under "error"; INVALID_PINCODE sends
     * "invalid_pincode".
     */
    enum class Error(val message: String) {
        INVALID_PINCODE("invalid_pincode"),
        NO_ERROR("")
    }
}
