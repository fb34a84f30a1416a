/*
 * Builds a fixed "click" event for an identified user that takes no arguments and names
 * "login_facebook" as both the screen and the button.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class AuthScreenFacebookAuthClickAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name: String = "click"

    override var params: Map<String, String> =
        mapOf(
            "screen_name" to "login_facebook",
            "button_name" to "login_facebook"
        )
}
