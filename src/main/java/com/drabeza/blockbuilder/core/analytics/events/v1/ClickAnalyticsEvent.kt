/*
 * Base for click events named "click", whose params hold reachability and the button name under
 * "nb".
 */
package com.drabeza.blockbuilder.core.analytics.events.v1

abstract class ClickAnalyticsEvent(
    isSubscriber: Boolean?,
    msisdn: Long?,
    buttonName: String
) : NetworkAwareAnalyticsEvent() {

    final override var name: String = "click"

    final override var params: Map<String, String> = mutableMapOf(
        "reachability" to reachabilityParameterValue(),
        Parameters.NB to buttonName
    ).apply {
        // A null msisdn or subscriber flag leaves its key out of params instead of storing the
        // text "null".
        msisdn?.let { msisdnValue ->
            set("msisdn", msisdnValue.toString())
        }

        isSubscriber?.let { isSubscriber ->
            set("subscriber", isSubscriber.toString())
        }
    }

    private object Parameters {
        const val NB = "nb"
    }

}
