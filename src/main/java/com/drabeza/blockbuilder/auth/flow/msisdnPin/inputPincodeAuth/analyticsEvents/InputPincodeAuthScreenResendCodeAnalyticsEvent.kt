/*
 * Defines the resend-pin click event; the presenter tracks it at the start of every
 * onDidNotReceivePincodeClick, before asking for a new pincode.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class InputPincodeAuthScreenResendCodeAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name = "click"
    override var params = mapOf("screen_name" to "pin_confirmation", "button_name" to "resend_pin")
}
