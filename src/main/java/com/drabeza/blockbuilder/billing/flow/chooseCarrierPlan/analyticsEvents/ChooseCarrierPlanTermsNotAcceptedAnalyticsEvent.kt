package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

/**
 * Error on the carrier subscription screen because the terms were not accepted.
 */
class ChooseCarrierPlanTermsNotAcceptedAnalyticsEvent(
    screenTime: Long
) : SubscriptionInfoAwareAnalyticsEvent() {

    override var name = "error"
    /**
     * Sent as "error" with reason "accept_terms". screen_time is turned into a string because
     * params holds only strings.
     */
    override var params =
        mapOf(
            "screen_name" to "subscribe_carrier",
            "reason" to "accept_terms",
            "screen_time" to screenTime.toString()
        )

}
