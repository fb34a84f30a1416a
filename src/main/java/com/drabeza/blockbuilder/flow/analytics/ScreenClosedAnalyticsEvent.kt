/*
 * Describes the closing of a screen as a "screen" analytics event with two string parameters: the
 * screen name and the time on screen in milliseconds.
 */
package com.drabeza.blockbuilder.flow.analytics

import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

class ScreenClosedAnalyticsEvent(screenName: String, milliseconds: Long) : NetworkAwareAnalyticsEvent() {
    override var name: String = "screen"

    override var params: Map<String, String> = mapOf("screen_name" to screenName, "screen_time" to milliseconds.toString())
}
