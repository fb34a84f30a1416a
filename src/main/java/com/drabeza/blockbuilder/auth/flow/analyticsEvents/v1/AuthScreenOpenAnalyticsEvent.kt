/*
 * Builds a "screen_open" event for an identified user whose only parameter is the screen name
 * given at construction.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class AuthScreenOpenAnalyticsEvent(screenName: String) : IdentifiedUserAnalyticsEvent() {

    override var name: String = "screen_open"

    override var params: Map<String, String> =
        mapOf("screen_name" to screenName)
}
