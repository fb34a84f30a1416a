package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

/**
 * Defines the click event for the resend_pin button on the erro_general_login_msisdn screen.
 */
internal class InputMsisdnAuthScreenResendCodeClickAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "click"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "erro_general_login_msisdn",
        "button_name" to "resend_pin"
    )
}
