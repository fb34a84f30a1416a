/*
 * Base for analytics events: each subclass supplies a payload, and the event's name and parameters
 * are read from it. Sending submits the inherited tracking to the application's executor, so
 * sendEvent does not wait for it.
 */
package com.drabeza.learning.core.analytics.base

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory.ToggleStatus

abstract class AnalyticsEvent2: SubscriptionInfoAwareAnalyticsEvent() {

    private companion object {}

    abstract val payload: AnalyticsEventAttributes

    /**
     * Assignments are discarded; the name is always read from the payload.
     */
    override var name: String
        get() = payload.name
        set(value) {
        }

    // Filled from the payload on first access
    override var params: Map<String, String> = mutableMapOf()
        get() {
            // An empty map counts as unfilled, so a payload with no parameters is copied again on
            // each read, and setting an empty map leads to a refill.
            if (field.isEmpty()) {
                field = payload.parameters.toMutableMap()
            }
            return field
        }
        set(value) { field = value
        }


    open fun sendEvent() {
        track()
    }

    // Tracking runs on the application's executor
    override fun track() {
        HubApplication.getExecutor().submit(Runnable {
            super.track()
        })
    }


    /**
     * A null flag maps to Disabled, the same as false.
     */
    fun toToggleState(isEnabled: Boolean?): ToggleStatus {
        return when {
            isEnabled == true -> ToggleStatus.Enabled
            isEnabled == false -> ToggleStatus.Disabled
            else -> ToggleStatus.Disabled
        }
    }

    fun percentage(value: Int, total: Int): Int {
        return if (total != 0) {
            // Truncates toward zero and caps at 100: 1 of 3 gives 33, while 5 of 4 gives 125 and
            // then 100; a zero total gives 0.
            val v = ((value.toFloat() / total.toFloat()) * 100).toInt()

            if (v > 100) 100 else v
        } else {
            0
        }
    }
}
