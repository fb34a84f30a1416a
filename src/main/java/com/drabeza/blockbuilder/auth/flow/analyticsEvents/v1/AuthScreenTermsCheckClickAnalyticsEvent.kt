/*
 * Builds a fixed "click" event for an identified user that takes no arguments and reports the
 * "agree" button on the "login" screen.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class AuthScreenTermsCheckClickAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name: String = "click"

    override var params: Map<String, String> =
        mapOf(
            "screen_name" to "login",
            "button_name" to "agree"
        )
}
