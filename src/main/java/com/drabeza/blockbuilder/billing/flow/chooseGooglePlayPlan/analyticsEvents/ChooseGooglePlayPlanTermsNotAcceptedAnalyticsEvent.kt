/*
 * Analytics "error" event on the Google Play subscription screen with reason accept_terms; init
 * builds params, storing the given screen time as a decimal string.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class ChooseGooglePlayPlanTermsNotAcceptedAnalyticsEvent(screenTime: Long) : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "error"
    override var params: Map<String, String>

    init {
        params = mapOf(
            "screen_name" to "subscribe_google_play",
            "reason" to "accept_terms",
            "screen_time" to screenTime.toString()
        )


    }

}
