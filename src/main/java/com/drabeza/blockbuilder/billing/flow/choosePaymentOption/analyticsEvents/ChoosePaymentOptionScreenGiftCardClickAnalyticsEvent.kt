/*
 * Analytics "click" event for the coupon option on the "subscribe" screen, sent with the button
 * name "have_a_coupon".
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

internal class ChoosePaymentOptionScreenGiftCardClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf("screen_name" to "subscribe", "button_name" to "have_a_coupon")
}
