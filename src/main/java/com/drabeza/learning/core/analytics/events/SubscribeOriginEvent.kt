/*
 * Extends the plain click event but reports a subscribe-click payload that adds the origin name
 * and ID.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class SubscribeOriginEvent(screenName: String, buttonName: String, subscribeOriginName: String, subscribeOriginId: String) : ScreenButtonEvent(screenName, buttonName) {

    private val payload2: AnalyticsEventAttributes =
        AnalyticsEventFactory.subscribeClickEvent(
            screenName,
            buttonName,
            subscribeOriginName,
            subscribeOriginId
        )

    /**
     * The parent still builds its own click payload, but this getter makes the name and parameters
     * come from payload2.
     */
    override val payload: AnalyticsEventAttributes
        get() = payload2
}
