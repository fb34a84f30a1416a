/*
 * Analytics "click" event for picking the carrier subscription option on the "subscribe" screen,
 * with fixed screen and button params.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

internal class ChoosePaymentOptionScreenCarrierClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> =
        mapOf("screen_name" to "subscribe", "button_name" to "carrier_subscription")
}
