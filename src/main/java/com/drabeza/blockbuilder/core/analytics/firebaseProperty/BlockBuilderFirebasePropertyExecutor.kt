/*
 * Runs submitted actions one at a time, in submission order, on one background thread.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty

import java.util.concurrent.Executors

class BlockBuilderFirebasePropertyExecutor {

    private val executor = Executors.newSingleThreadExecutor()

    fun submit(action: () -> Unit) {
        executor.submit(Runnable { action() })
    }
}
