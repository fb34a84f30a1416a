/*
 * Builds an analytics event reporting seconds spent on a screen; the payload comes from
 * AnalyticsEventFactory.screenEvent, which receives the Long narrowed to Int.
 */
package com.drabeza.learning.core.tracking.screen

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

open class TimeSpentTracking(screenName: String, timeInSeconds: Long) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.screenEvent(screenName, timeInSeconds.toInt())
}
