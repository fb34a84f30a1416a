/*
 * Formats millisecond durations as minutes:seconds and converts byte counts to binary megabytes.
 */
package com.drabeza.learning.core.input

import java.util.concurrent.TimeUnit

/**
 * For 125000 ms, minutes is 2 and seconds is 125 - 120 = 5, giving "2:05"; minutes are never
 * rolled into hours.
 */
fun formatDuration(durationMillis: Long): String =
        String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMillis),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
        )

fun bytesToMegabytes(bytes: Long) : Double {
    val bytesInMegabyte: Double = 1024.0 * 1024.0
    return bytes / bytesInMegabyte
}
