/*
 * Defines the analytics event tracked when redeeming a gift card fails; every failure reports the
 * same fixed reason, whatever the error.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class RedeemGiftCardErrorAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "error"

    override var params: Map<String, String> = mapOf(
            "screen_name" to "subscribe_coupon",
            "reason" to "error_coupon"
    )

}
