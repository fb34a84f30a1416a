/*
 * Logs each tracked event's string form at debug level under the given tag, but only when the
 * constructor flag is true; otherwise track does nothing.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.util.Log
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker

internal class AndroidDebugLogTracker(private val logTag: String, private val debugAnalyticsTrackerEnaled: Boolean) : Tracker {
    override fun track(event: AnalyticsEvent) {
        if (debugAnalyticsTrackerEnaled) {
            Log.d(logTag, "Tracking the following event: $event")
        }
    }
}
