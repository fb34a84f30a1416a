/*
 * Builds a "pincode_request_succeed" auth v2 event whose only parameter is the msisdn passed in.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthPincodeRequestSucceedAnalyticsEvent(
    msisdn: String
) : AuthV2AnalyticsEvent() {

    override var name: String = "pincode_request_succeed"

    override var params: Map<String, String> = mapOf(
        "msisdn" to msisdn
    )

}
