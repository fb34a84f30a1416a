/*
 * Builds an analytics event for a screen opening, with its payload computed once at construction
 * by AnalyticsEventFactory.screenOpenEvent from the screen name.
 */
package com.drabeza.learning.core.tracking.screen

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

open class ScreenStartTracking(screenName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.screenOpenEvent(screenName)
}
