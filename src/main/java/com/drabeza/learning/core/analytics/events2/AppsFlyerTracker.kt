/*
 * Passes each AnalyticsEvent's name and parameters to AppsFlyer's trackEvent, together with the
 * application instance.
 */
package com.drabeza.learning.core.analytics.events2

import com.appsflyer.AppsFlyerLib
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import standards.app.StandardsApplication

internal object AppsFlyerTracker : Tracker {

    /**
     * Read once, when this object is first accessed, so the application instance must exist by
     * then.
     */
    private val config = StandardsApplication.getInstance()

    override fun track(event: AnalyticsEvent) {
        AppsFlyerLib.getInstance().trackEvent(
            config, event.name, event.params.mapValues { entry -> entry.value })
    }
}
