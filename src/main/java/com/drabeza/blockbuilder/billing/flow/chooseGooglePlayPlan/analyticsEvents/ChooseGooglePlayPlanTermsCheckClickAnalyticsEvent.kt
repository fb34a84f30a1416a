/*
 * Analytics "click" event for the agree button on the Google Play subscription screen; its params
 * never change after construction.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class ChooseGooglePlayPlanTermsCheckClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "click"
    override var params: Map<String, String> = mapOf("screen_name" to "subscribe_google_play",
            "button_name" to "agree")

}
