/*
 * Builds the "open_terms_of_use" auth v2 event, which has no parameters.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthOpenTermsOfUseAnalyticsEvent: AuthV2AnalyticsEvent() {
    override var name: String = "open_terms_of_use"
    override var params: Map<String, String> = mutableMapOf<String, String>()
}
