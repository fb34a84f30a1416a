/*
 * A click event for the "confirm" button on the "subscribe_carrier_pin_confirmation" screen, built
 * on SubscriptionInfoAwareAnalyticsEvent rather than the identified-user event used in the
 * phone-number step.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class InputPincodeBillingConfirmAnalyticsEvent : SubscriptionInfoAwareAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf(
        "screen_name" to "subscribe_carrier_pin_confirmation",
        "button_name" to "confirm"
    )
}
