package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

/**
 * Defines the click event for the next button on the login_msisdn screen.
 */
internal class InputMsisdnAuthScreenNextButtonClickAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "click"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "login_msisdn",
        "button_name" to "next"
    )
}
