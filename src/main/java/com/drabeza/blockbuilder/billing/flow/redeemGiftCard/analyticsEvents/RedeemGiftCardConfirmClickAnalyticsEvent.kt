/*
 * Defines the analytics event tracked when the confirm button on the subscribe_coupon screen is
 * tapped, before any input checks run.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class RedeemGiftCardConfirmClickAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "click"

    override var params: Map<String, String> = mapOf(
            "screen_name" to "subscribe_coupon",
            "button_name" to "confirm"
    )

}
