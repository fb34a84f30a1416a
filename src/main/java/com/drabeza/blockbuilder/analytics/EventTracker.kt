package com.drabeza.blockbuilder.analytics

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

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
        synchronized(trackers) { trackers.toList() }.forEach { tracker ->
            // A failing tracker is logged and skipped, so the others still get the event.
            try {
                tracker.track(event)
            } catch (e: Exception) {
                BlockBuilderLogger.e(message = "Tracker ${tracker.javaClass.simpleName} failed on $event", throwable = e)
            }
        }
    }
}
