/*
 * Sends screen-open and screen-closed analytics events tied to the fragment's start and stop. Both
 * times come from System.nanoTime. The closed event reports the visible duration in between. Both
 * events are sent only when analyticsScreenName is non-empty.
 */
package com.drabeza.blockbuilder.flow

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.flow.analytics.ScreenClosedAnalyticsEvent
import com.drabeza.blockbuilder.flow.analytics.ScreenOpenAnalyticsEvent
import java.util.concurrent.TimeUnit

abstract class TrackingFragment : Fragment() {

    private var onStartTime = 0L
    private var onStopTime = 0L

    override fun onStart() {
        super.onStart()
        onStartTime = System.nanoTime()
        trackScreenOpenIfNecessary()
    }

    override fun onStop() {
        super.onStop()
        onStopTime = System.nanoTime()
        trackScreenClosedIfNecessary()
    }

    /**
     * Open hooks, so subclasses can replace or enrich the default events.
     */
    protected open fun onShouldTrackScreenOpenAnalyticsEvent() {
        ScreenOpenAnalyticsEvent(analyticsScreenName).track()
    }

    protected open fun onShouldTrackScreenClosedAnalyticsEvent(duration: Long) {
        ScreenClosedAnalyticsEvent(analyticsScreenName, duration).track()
    }

    /**
     * Empty by default, which turns off both events; override it with a name to opt in.
     */
    open val analyticsScreenName: String = ""

    private fun trackScreenOpenIfNecessary() {
        if (TextUtils.isEmpty(analyticsScreenName)) {
            return
        }

        onShouldTrackScreenOpenAnalyticsEvent()
    }

    private fun trackScreenClosedIfNecessary() {
        if (TextUtils.isEmpty(analyticsScreenName)) {
            return
        }

        // Reports whole seconds, truncated: a gap of 2.9 s between start and stop reports 2.
        onShouldTrackScreenClosedAnalyticsEvent(TimeUnit.NANOSECONDS.toSeconds(onStopTime - onStartTime))
    }
}
