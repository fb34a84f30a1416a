package com.drabeza.blockbuilder.analytics

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.base.Tracker

/**
 * Holds the registered trackers and sends each tracked event to all of them, in registration order.
 */
object EventTracker {

    private val trackers = mutableListOf<Tracker>()

    /**
     * Set by BlockBuilder.init; events of another version are dropped.
     */
    internal var analyticsVersion: AnalyticsEventVersion = AnalyticsEventVersion.V1

    fun registerTracker(tracker: Tracker) {
        synchronized(trackers) {
            if (!trackers.contains(tracker)) trackers.add(tracker)
        }
    }

    internal fun clearTrackers() {
        synchronized(trackers) { trackers.clear() }
    }

    internal fun track(event: AnalyticsEvent) {
        if (event.version != analyticsVersion) return
        synchronized(trackers) { trackers.toList() }.forEach { it.track(event) }
    }
}
