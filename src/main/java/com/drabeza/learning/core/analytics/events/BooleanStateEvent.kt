/*
 * Reports an app-open event whose payload the factory builds from a single enabled flag, passed
 * through unchanged.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class BooleanStateEvent(isEnabled: Boolean) : AnalyticsEvent2() {
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.appOpenEvent(isEnabled)
}
