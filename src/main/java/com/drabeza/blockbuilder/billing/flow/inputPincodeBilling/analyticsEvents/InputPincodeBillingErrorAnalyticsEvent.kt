/*
 * An error event for a rejected pincode on the "subscribe_carrier_error_pin" screen. The caller
 * supplies screenTime, which is stored as its decimal string, so 4200 becomes "4200".
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class InputPincodeBillingErrorAnalyticsEvent(
    screenTime: Long
) : SubscriptionInfoAwareAnalyticsEvent() {
        override var name: String = "error"
        override var params: Map<String, String> = mapOf(
            "screen_name" to "subscribe_carrier_error_pin",
            "reason" to "error_pin",
            "screen_time" to screenTime.toString()
        )
}
