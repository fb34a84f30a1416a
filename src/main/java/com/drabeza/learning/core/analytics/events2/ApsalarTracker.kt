package com.drabeza.learning.core.analytics.events2

import com.apsalar.sdk.Apsalar
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker

internal object ApsalarTracker : Tracker {

    /**
     * Pairs follow the map's iteration order; an empty map sends only the event name.
     */
    override fun track(event: AnalyticsEvent) {
        // Parameters are passed as a flat key, value, key, value... sequence
        Apsalar.event(
            event.name,
            *event.params.entries.flatMap { entry -> listOf(entry.key, entry.value) }.toTypedArray()
        )
    }
}
