/*
 * Defines the confirm-button click event; the presenter tracks it first in every onConfirmClick
 * call, including calls with blank input.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent

internal class InputPincodeAuthScreenConfirmAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

    override var name = "click"
    override var params = mapOf("screen_name" to "pin_confirmation", "button_name" to "confirm")
}
