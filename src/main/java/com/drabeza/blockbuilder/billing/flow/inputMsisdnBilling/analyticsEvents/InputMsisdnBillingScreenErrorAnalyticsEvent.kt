/*
 * A "screen_open" event for the "subscribe_carrier_msisdn_error" screen, sent as an
 * identified-user event with no parameters beyond the screen name.
 */
package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class InputMsisdnBillingScreenErrorAnalyticsEvent
    : IdentifiedUserAnalyticsEvent() {
        override var name: String = "screen_open"
        override var params: Map<String, String> = mapOf(
            "screen_name" to "subscribe_carrier_msisdn_error"
        )
}
