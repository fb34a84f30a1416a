/*
 * Reports a time-in-app event from a single integer index, which the factory receives unchanged;
 * no range check happens here.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class IndexEvent(index: Int) : AnalyticsEvent2() {
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.timeInAppEvent(index)
}
