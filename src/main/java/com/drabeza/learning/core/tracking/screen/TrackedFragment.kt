/*
 * Reports visits to a fragment: onStart sends a screen-open event and starts a timer, and onStop
 * sends the whole seconds elapsed since. Subclasses opt in by overriding analyticsScreenName;
 * while it is empty, neither event is sent.
 */
package com.drabeza.learning.core.tracking.screen

import android.text.TextUtils
import androidx.fragment.app.Fragment

open class TrackedFragment : Fragment() {

    private val timeTracker by lazy { TimeTracker() }

    protected open val analyticsScreenName: String = ""

    private fun sendTimeSpent() {
        if (TextUtils.isEmpty(analyticsScreenName)) {
            return
        }
        // A visit shorter than one second is reported as 0, since toSeconds truncates.
        val timeSpent = timeTracker.stop().toSeconds().value
        TimeSpentTracking(analyticsScreenName, timeSpent).track()
    }

    private fun sendScreenStart() {
        if (TextUtils.isEmpty(analyticsScreenName)) {
            return
        }
        timeTracker.start()
        ScreenStartTracking(analyticsScreenName).track()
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
