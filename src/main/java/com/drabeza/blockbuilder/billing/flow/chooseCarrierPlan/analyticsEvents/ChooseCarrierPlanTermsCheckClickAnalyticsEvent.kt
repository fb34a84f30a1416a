package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

/**
 * Clicked the terms agreement check on the carrier subscription screen.
 */
class ChooseCarrierPlanTermsCheckClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    /**
     * Same "click" name and screen as the plan buttons, but button_name "agree" marks the terms
     * check.
     */
    override var name = "click"
    override var params = mapOf(
        "screen_name" to "subscribe_carrier",
        "button_name" to "agree"
    )
}
