/*
 * Runs the action once, milis milliseconds later, on the calling thread's Looper.
 */
package com.drabeza.blockbuilder.flow.util

import android.os.Handler

fun postDelayed(milis: Long, action: () -> Unit) {
    val handler = Handler()
    handler.postDelayed({
        action.invoke()
    }, milis)
}
