/*
 * Builds a "screen" event for an identified user that carries the closed screen's name and its
 * time as text.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class AuthScreenClosedAnalyticsEvent(
    screenName: String,
    screenTime: Long
) : IdentifiedUserAnalyticsEvent() {

    override var name: String = "screen"

    /**
     * The Long becomes its decimal text, so 1500 is sent as "1500".
     */
    override var params: Map<String, String> =
        mapOf(
            "screen_name" to screenName,
            "screen_time" to screenTime.toString()
        )
}
