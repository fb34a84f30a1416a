/*
 * Builds a "pincode_validation_failed" auth v2 event whose params hold the msisdn and the message
 * of the chosen Error.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthPincodeValidationFailedAnalyticsEvent(
    msisdn: String,
    pincode: String,
    error: Error
) : AuthV2AnalyticsEvent() {

    override var name: String = "pincode_validation_failed"

    override var params: Map<String, String> = mapOf(
        "msisdn" to msisdn,
        "error" to error.message
    )

    /**
     * The constants name the failure's cause, and connection and general errors also say whether
     * the code was typed by hand or auto-detected; each sends its lowercase name as the message.
     */
    enum class Error(val message: String) {
        INVALID_PINCODE("invalid_pincode"),
        MANUAL_INPUT_NO_CONNECTION("manual_input_no_connection"),
        AUTO_DETECTED_NO_CONNECTION("auto_detected_no_connection"),
        MANUAL_INPUT_GENERAL_ERROR("manual_input_general_error"),
        AUTO_DETECTED_GENERAL_ERROR("auto_detected_general_error"),
        SIGN_IN_INVALID_PINCODE("sign_in_invalid_pincode")
    }
}
