/*
 * Reports a cancel-subscription click, always attributed to the profile screen and the
 * cancel_subscription button, carrying the confirmation flag.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class CancelSubscriptionEvent(isConfirmed: Boolean) : AnalyticsEvent2() {
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.cancelSubscriptionClickEvent(
        "profile",
        "cancel_subscription",
        isConfirmed
    )
}
