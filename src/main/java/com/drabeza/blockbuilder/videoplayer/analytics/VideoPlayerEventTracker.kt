/*
 * Sends at most one play-video analytics event per tracker instance. Durations in milliseconds are
 * turned into whole seconds, and the content counts as completed when the watched time is within
 * five seconds of the full length.
 */
package com.drabeza.blockbuilder.videoplayer.analytics

import com.drabeza.blockbuilder.videoplayer.analytics.event.VideoPlayedAnalyticsEvent
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VideoPlayerEventTracker {

    private var playVideoEventTracked = false

    private val deltaValue = 5

    /**
     * The check is strict. For example, 118 and 122 differ by 4, giving true, while 115 and 120
     * differ by 5, giving false.
     */
    private fun calculateRange(x: Int, y: Int): Boolean {
        return abs(x - y) < deltaValue
    }

    /**
     * Truncates rather than rounds, so 119999 ms becomes 119 s.
     */
    private fun milliSecondsToSeconds(millis: Int): Int {
        return TimeUnit.MILLISECONDS.toSeconds(millis.toLong()).toInt()
    }

    fun trackPlayVideoEvent(
        streaming: Boolean,
        duration: Int,
        userContentDuration: Int,
        cp: Int,
        customParams: Map<String, String>
    ) {
        if (playVideoEventTracked) {
            return
        }
        // Rejected input does not set the flag, so a later call with valid values can still send
        // the event.
        if (duration <= 0 || userContentDuration <= 0 || cp <= 0) {
            return
        }

        val userContentDurationSeconds = milliSecondsToSeconds(userContentDuration)
        val durationSeconds = milliSecondsToSeconds(duration)

        val contentCompleted = calculateRange(userContentDurationSeconds, durationSeconds)

        val videoPlayedEvent = VideoPlayedAnalyticsEvent(
            streaming,
            durationSeconds,
            userContentDurationSeconds,
            cp,
            contentCompleted,
            customParams
        )
        videoPlayedEvent.track()
        playVideoEventTracked = true
    }
}
