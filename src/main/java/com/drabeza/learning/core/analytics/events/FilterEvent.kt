/*
 * Reports a filter click for the given screen and button, with the applied filter lowercased so
 * values that differ only in case are sent the same.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class FilterEvent(filterApplied: String, screenName: String, buttonName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.filterClickEvent(
        screenName,
        buttonName,
        filterApplied.toLowerCase()
    )
}
