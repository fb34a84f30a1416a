package com.drabeza.learning.core.common.stream

import android.content.Context
import android.util.Log

/** Debug-level log lines of the streaming views. */
object DebugLog {

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Tagged with the class name of [context]. */
    @JvmStatic
    fun debugWithContext(context: Context, message: String) {
        Log.d(context.javaClass.simpleName, message)
    }
}
