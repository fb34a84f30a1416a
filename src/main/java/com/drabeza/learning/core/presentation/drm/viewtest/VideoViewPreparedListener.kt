/*
 * Starts the activity's ExoMedia VideoView once its media is prepared, after logging a PREPARED
 * marker at error level. It finds the view by ID on each call rather than holding a reference to
 * it.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.TAG
import com.devbrackets.android.exomedia.listener.OnPreparedListener

class VideoViewPreparedListener(private val activity: TestDrmVideoActivity) : OnPreparedListener {

    override fun onPrepared() {
        Log.e(activity.TAG, "PREPARED")
        activity.findViewById<VideoView>(ViewIds.em_video_view).start()
    }
}
