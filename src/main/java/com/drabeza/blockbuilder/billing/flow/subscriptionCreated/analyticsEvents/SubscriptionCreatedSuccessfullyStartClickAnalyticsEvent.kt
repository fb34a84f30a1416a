/*
 * Describes the analytics click event for the start button with fixed screen and button
 * parameters; the presenter creates and tracks a new one on each continue tap.
 */
package com.drabeza.blockbuilder.billing.flow.subscriptionCreated.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class SubscriptionCreatedSuccessfullyStartClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "click"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "subscribe_success",
        "button_name" to "start")
}
