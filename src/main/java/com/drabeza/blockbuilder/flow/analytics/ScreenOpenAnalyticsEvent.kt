/*
 * Describes the opening of a screen as a "screen_open" analytics event whose only parameter is the
 * screen name.
 */
package com.drabeza.blockbuilder.flow.analytics

import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

class ScreenOpenAnalyticsEvent(screenName: String) : NetworkAwareAnalyticsEvent() {
    override var name: String = "screen_open"

    override var params: Map<String, String> = mapOf("screen_name" to screenName)
}
