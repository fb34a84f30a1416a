/*
 * Builds a "screen_open" analytics event that carries only the screen name and is raised when a
 * billing screen appears.
 */
package com.drabeza.blockbuilder.billing.flow.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

/**
 * Displayed a billing screen.
 */
class BillingScreenOpenAnalyticsEvent(screenName: String)
    : SubscriptionInfoAwareAnalyticsEvent() {
    override var name = "screen_open"
    override var params = mapOf("screen_name" to screenName)
}
