package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

/**
 * Defines the error event for the error_login_msisdn screen; unlike the other error events it
 * carries only a screen name.
 */
internal class InputMsisdnAuthScreenMsisdnErrorAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name: String = "error"

    override var params: Map<String, String> = mapOf(
        "screen_name" to "error_login_msisdn"
    )
}
