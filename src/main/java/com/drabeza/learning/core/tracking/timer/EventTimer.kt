/*
 * Keeps named timers in one process-wide map from name to a start read from
 * SystemClock.uptimeMillis, which excludes deep sleep; Date only holds those millis. startTimer
 * records a start, and stopTimer removes it and returns whole elapsed seconds.
 */
package com.drabeza.learning.core.tracking.timer

import android.os.SystemClock
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object EventTimer {

    private val startTimes: MutableMap<String, Date>

    init {
        startTimes = LinkedHashMap()
    }

    fun startTimer(name: String) {
        val startDate = Date(SystemClock.uptimeMillis())
        // Restarting a running timer stops it first, discarding its duration, so only the newest
        // start is kept.
        if (startTimes.containsKey(name)) {
            stopTimer(name, startDate)
        }
        startTimes[name] = startDate
    }

    // Returns the elapsed seconds, or -1 (dropping the timer) when there is no positive duration.
    fun stopTimer(name: String, exitDate: Date = Date(SystemClock.uptimeMillis())): Long {
        if (startTimes.containsKey(name)) {
            val startDate = startTimes.remove(name)
            if (startDate != null) {
                val startTime = startDate.time
                val exitTime = exitDate.time

                // A duration of 999 ms truncates to 0 seconds and so also yields -1.
                val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(exitTime - startTime)
                if (isPositive(timeInSeconds)) {
                    return timeInSeconds
                }
            }
        }

        return -1L
    }

    fun isPositive(value: Long) = value > 0
}
