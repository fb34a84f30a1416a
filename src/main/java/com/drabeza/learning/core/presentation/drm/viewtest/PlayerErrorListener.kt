package com.drabeza.learning.core.presentation.drm.viewtest

import android.util.Log
import com.drabeza.learning.core.common.util.extensions.getTag
import d.c.a.a.b.c_2

class PlayerErrorListener(private val activity: TestDrmVideoActivity) : c_2 {

    /**
     * Logs without the exception details and always returns true.
     */
    override fun a(e: Exception): Boolean {
        Log.e(activity.getTag(), "ERROR")
        return true
    }

}
