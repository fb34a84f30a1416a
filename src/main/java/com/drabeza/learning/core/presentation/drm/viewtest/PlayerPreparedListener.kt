package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.drabeza.learning.core.common.util.extensions.getTag
import d.c.a.a.b.d_2

class PlayerPreparedListener(private val activity: TestDrmVideoActivity) : d_2 {

    /**
     * Logs, then calls h() on the activity's lazy player.
     */
    override fun a() {
        Log.e(activity.getTag(), "PREPARED")
        activity.player.h()
    }

}
