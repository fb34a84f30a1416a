/*
 * Starts the activity's audio player once it has finished preparing, after logging a PREPARED
 * marker at error level.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.drabeza.learning.core.input.TAG
import com.devbrackets.android.exomedia.listener.OnPreparedListener

class PlayerPreparedListener(private val activity: TestDrmVideoActivity) : OnPreparedListener {

    override fun onPrepared() {
        Log.e(activity.TAG, "PREPARED")
        // The player already exists here, because preparePlayer built it before this listener was
        // attached.
        activity.player.start()
    }

}
