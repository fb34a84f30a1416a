/*
 * Builds the "open_privacy_policy" auth v2 event, which has no parameters.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthOpenPrivacyPolicyAnalyticsEvent: AuthV2AnalyticsEvent() {
    override var name: String = "open_privacy_policy"
    override var params: Map<String, String> = mutableMapOf<String, String>()
}
