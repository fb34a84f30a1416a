/*
 * Measures elapsed time on the monotonic nanoTime clock: start stores a reading, stop returns the
 * nanosecond difference, and toSeconds truncates it, so 2.9e9 ns becomes 2 s.
 */
package com.drabeza.learning.core.tracking.screen

import java.util.concurrent.TimeUnit

class TimeTracker {

    private var start: Long = 0

    fun start() {
        start = System.nanoTime()
    }

    fun stop(): TimeElapsed {
        return (System.nanoTime() - start)
                .run { TimeElapsed(this, TimeUnit.NANOSECONDS) }
    }

    data class TimeElapsed(val value: Long, val unit: TimeUnit) {
        fun toSeconds(): TimeElapsed {
            return TimeElapsed(unit.toSeconds(value), TimeUnit.SECONDS)
        }
    }
}
