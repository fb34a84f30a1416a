/*
 * A fixed "click" analytics event for choosing the semesterly plan on the subscribe_carrier
 * screen. It takes no input, so its name and params never change.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

/**
 * Clicked the semesterly plan on the carrier subscription screen.
 */
class ChooseCarrierPlanSemesterlyClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name = "click"
    override var params = mapOf(
        "screen_name" to "subscribe_carrier",
        "button_name" to "semesterly_subscription"
    )
}
