/*
 * Defines an analytics event named "error" whose only parameter sets the screen name to
 * "error_pin".
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class InputPincodeAuthErrorAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name = "error"
    override var params = mapOf("screen_name" to "error_pin")
}
