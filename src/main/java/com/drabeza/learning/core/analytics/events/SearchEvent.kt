/*
 * Reports a search click for the given screen and button, with the search text lowercased before
 * it goes into the payload.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class SearchEvent(searchContent: String, screenName: String, buttonName: String) : AnalyticsEvent2() {
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.searchClickEvent(
        screenName,
        buttonName,
        searchContent.toLowerCase()
    )
}
