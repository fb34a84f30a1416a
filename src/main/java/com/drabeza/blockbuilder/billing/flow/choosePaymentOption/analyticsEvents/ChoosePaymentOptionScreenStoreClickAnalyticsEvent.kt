/*
 * Analytics "click" event for the store subscription option on the "subscribe" screen, with fixed
 * screen and button params.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

internal class ChoosePaymentOptionScreenStoreClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf("screen_name" to "subscribe", "button_name" to "store_subscription")
}
