package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

/**
 * Defines the screen_open event sent when the erro_general_login_msisdn screen is shown.
 */
internal class InputMsisdnAuthScreenErrorAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "screen_open"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "erro_general_login_msisdn"
    )
}
