package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.common.util.extensions.getTag
import d.c.a.a.b.d_2

class VideoViewPreparedListener(private val activity: TestDrmVideoActivity) : d_2 {

    /**
     * Finds em_video_view by id on each call, then calls f() on it.
     */
    override fun a() {
        Log.e(activity.getTag(), "PREPARED")
        activity.findViewById<VideoView>(ViewIds.em_video_view).f()
    }
}
