/*
 * Defines the analytics event reported when Facebook login succeeds, as an action on the
 * login_facebook screen with a login_success result.
 */
package com.drabeza.blockbuilder.auth.flow.facebook.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class FacebookAuthSuccessAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "action"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "login_facebook",
        "result" to "login_success",
        "action" to "login_facebook"
    )
}
