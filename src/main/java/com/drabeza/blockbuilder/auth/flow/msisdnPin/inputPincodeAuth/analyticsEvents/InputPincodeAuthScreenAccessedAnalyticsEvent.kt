/*
 * Defines the analytics event named "screen" for the pin confirmation screen, with the screen name
 * as its only parameter.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class InputPincodeAuthScreenAccessedAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name = "screen"
    override var params = mapOf("screen_name" to "pin_confirmation")
}
