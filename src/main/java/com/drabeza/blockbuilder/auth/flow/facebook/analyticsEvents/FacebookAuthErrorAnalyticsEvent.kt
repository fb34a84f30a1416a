/*
 * Defines the analytics event reported when Facebook login fails, as an error on the
 * login_facebook screen with a fixed reason.
 */
package com.drabeza.blockbuilder.auth.flow.facebook.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class FacebookAuthErrorAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "error"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "login_facebook",
        "reason" to "facebook_connect"
    )
}
