/*
 * A click event for the "resend_pin" button. It shares the "subscribe_carrier_pin_confirmation"
 * screen name with the confirm event, so both clicks fall under the same screen.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class InputPincodeBillingResendCodeAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf(
        "screen_name" to "subscribe_carrier_pin_confirmation",
        "button_name" to "resend_pin"
    )
}
