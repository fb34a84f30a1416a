/*
 * Reports visits to an activity: onStart sends a screen-open event and starts a timer, and onStop
 * sends the whole seconds elapsed since then. Subclasses opt in by overriding screenName; while it
 * is empty, neither event is sent.
 */
package com.drabeza.learning.core.tracking.screen

import android.text.TextUtils
import standards.app.ui.LifecycleActivity

open class TrackedActivity : LifecycleActivity() {

    private val timeTracker by lazy { TimeTracker() }

    protected open val screenName: String = ""

    private fun sendTimeSpent() {
        if (TextUtils.isEmpty(screenName)) {
            return
        }
        val timeSpent = timeTracker.stop().toSeconds().value
        TimeSpentTracking(screenName, timeSpent).track()
    }

    private fun sendScreenStart() {
        if (TextUtils.isEmpty(screenName)) {
            return
        }
        timeTracker.start()
        ScreenStartTracking(screenName).track()
    }

    override fun onStart() {
        super.onStart()
        sendScreenStart()
    }

    override fun onStop() {
        super.onStop()
        sendTimeSpent()
    }
}
