/*
 * Reports a notifications toggle for the given screen and button, turning the flag into Enabled or
 * Disabled through the base class helper.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class ToggleStateEvent(isEnabled: Boolean, screenName: String, buttonName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.notificationsDataEvent(
        screenName,
        buttonName,
        toToggleState(isEnabled)
    )
}
