/*
 * Logs errors from the test activity's audio player under the activity's tag. preparePlayer
 * registers it just before prepareAsync.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.drabeza.learning.core.input.TAG
import com.devbrackets.android.exomedia.listener.OnErrorListener

class PlayerErrorListener(private val activity: TestDrmVideoActivity) : OnErrorListener {

    /**
     * Logs the exception details and always returns true.
     */
    override fun onError(e: Exception): Boolean {
        Log.e(activity.TAG, "ERROR", e)
        return true
    }

}
