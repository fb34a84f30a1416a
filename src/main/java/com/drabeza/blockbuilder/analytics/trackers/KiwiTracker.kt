/*
 * Passes each event's name and parameters straight to the Kiwi SDK analytics without any cleanup.
 * The analytics handle is taken once, at construction.
 */
package com.drabeza.blockbuilder.analytics.trackers

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.kiwi.sdk.api.KiwiAnalytics
import com.drabeza.kiwi.sdk.api.KiwiSDK

internal class KiwiTracker(private val kiwiSdk: KiwiSDK) : Tracker {
    private val kiwiAnalytics: KiwiAnalytics = kiwiSdk.analytics()

    override fun track(event: AnalyticsEvent) {
        kiwiAnalytics.trackEvent(event.name, event.params)
    }
}
