/*
 * Builds a "started_login_proccess" auth v2 event whose single "method" param is the chosen
 * Method's text, "msisdn" or "facebook".
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthStartedAnalyticsEvent(
    method: Method
) : AuthV2AnalyticsEvent() {
    override var name: String = "started_login_proccess"

    override var params: Map<String, String> = mapOf("method" to method.method)

    enum class Method(val method: String) {
        MSISDN("msisdn"),
        FACEBOOK("facebook")
    }
}
