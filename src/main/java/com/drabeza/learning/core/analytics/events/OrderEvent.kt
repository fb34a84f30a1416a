/*
 * Reports an order-by click for the given screen and button, lowercasing the chosen ordering so
 * values that differ only in case are sent the same.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class OrderEvent(orderBy: String, screenName: String, buttonName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.orderClickEvent(
        screenName,
        buttonName,
        orderBy.toLowerCase()
    )
}
