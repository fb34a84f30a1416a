/*
 * Reports a plain click with only the screen and button names; the class is open so that a
 * subclass can replace the payload.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

open class ScreenButtonEvent(screenName: String, buttonName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.clickEvent(screenName, buttonName)

}
