/*
 * A "click" event on the "next" button of the "subscribe_carrier_msisdn" screen, tracked by
 * onSendSmsClick before the number is validated.
 */
package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

class InputMsisdnBillingContinueClickAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name: String = "click"
    override var params: Map<String, String> = mapOf(
        "screen_name" to "subscribe_carrier_msisdn",
        "button_name" to "next"
    )
}
