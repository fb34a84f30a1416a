/*
 * A fixed "click" analytics event for choosing the monthly plan on the subscribe_carrier screen.
 * It takes no input, so its name and params never change.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

/**
 * Clicked the monthly plan on the carrier subscription screen.
 */
class ChooseCarrierPlanMonthlyClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name = "click"
    override var params = mapOf(
        "screen_name" to "subscribe_carrier",
        "button_name" to "monthly_subscription"
    )
}
