/*
 * Analytics "click" event for a close button, carrying the caller's screen name and the fixed
 * button name "close".
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

internal class BillingCloseButtonClickAnalyticsEvent(screenName: String) : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf("screen_name" to screenName, "button_name" to "close")
}
