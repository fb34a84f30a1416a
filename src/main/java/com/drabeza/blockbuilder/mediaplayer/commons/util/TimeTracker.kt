/*
 * Measures wall-clock time since the last start() call: sinceStart subtracts the recorded start
 * from the current clock and wraps the difference as milliseconds, which asMilliseconds or
 * asSeconds convert through TimeUnit.
 */
package com.drabeza.blockbuilder.mediaplayer.commons.util

import java.util.concurrent.TimeUnit

/**
 * TimeTracker is a class used for counting elapsed time between two events
 */
class TimeTracker {

    /**
     * Stays 0 until start() runs, so calling sinceStart() first measures from the epoch.
     */
    private var startTime:Long = 0

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun sinceStart(): TimeElapsed {
        val elapsedTimeMilliseconds = System.currentTimeMillis() - startTime
        return TimeElapsed(elapsedTimeMilliseconds, TimeUnit.MILLISECONDS)
    }

    data class TimeElapsed(val value:Long, val unit: TimeUnit) {

        fun asMilliseconds(): TimeElapsed {
            val valueAsMilliseconds = this.unit.toMillis(this.value)
            return TimeElapsed(valueAsMilliseconds, TimeUnit.MILLISECONDS)
        }

        fun asSeconds(): TimeElapsed {
            // TimeUnit conversion truncates, so 1999 milliseconds becomes 1 second.
            val valueAsSeconds = this.unit.toSeconds(this.value)
            return TimeElapsed(valueAsSeconds, TimeUnit.SECONDS)
        }
    }

}
