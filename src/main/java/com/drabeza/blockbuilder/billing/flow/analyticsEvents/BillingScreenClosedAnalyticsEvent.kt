/*
 * Builds a "screen" analytics event that reports a billing screen's name and how long it stayed
 * open.
 */
package com.drabeza.blockbuilder.billing.flow.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class BillingScreenClosedAnalyticsEvent(
    screenName: String,
    screenTime: Long
) : SubscriptionInfoAwareAnalyticsEvent() {
    override var name = "screen"
    /**
     * Screen time is stored as its decimal string because every param value is a String.
     */
    override var params: Map<String, String> =
        mapOf("screen_name" to screenName, "screen_time" to screenTime.toString())
}
