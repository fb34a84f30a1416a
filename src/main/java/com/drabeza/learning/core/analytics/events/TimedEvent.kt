/*
 * Reports audio playback with category, course and class identifiers, completion and repeat flags,
 * start and end positions in whole seconds and how far start is through end, and drops
 * out-of-range times.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import java.util.concurrent.TimeUnit

class TimedEvent(
    categoryName: String,
    categoryId: String,
    courseName: String,
    courseId: String,
    className: String,
    classId: String,
    isCompleted: Boolean,
    isRepeated: Boolean,
    startMillis: Int,
    endMillis: Int,
    isFinished: Boolean,
    screenName: String,
    buttonName: String
) : AnalyticsEvent2() {

    /**
     * Milliseconds are truncated to whole seconds, so 1999 gives 1.
     */
    private val startSeconds = TimeUnit.MILLISECONDS.toSeconds(startMillis.toLong()).toInt()
    private val endSeconds = TimeUnit.MILLISECONDS.toSeconds(endMillis.toLong()).toInt()
    /**
     * The percentage uses the raw milliseconds: start 30000 and end 120000 give 25.
     */
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.playAudioEvent(
        screenName,
        buttonName,
        categoryName,
        categoryId,
        courseName,
        courseId,
        className,
        classId,
        isCompleted,
        isRepeated,
        startSeconds,
        endSeconds,
        percentage(startMillis, endMillis),
        isFinished
    )

    companion object {
        // Upper bound, in seconds, for both positions.
        const val MAX_AUDIO_DURATION = 7200
    }

    // Sent only when both times are within the accepted range
    override fun sendEvent() {
        if (startSeconds <= MAX_AUDIO_DURATION && endSeconds <= MAX_AUDIO_DURATION) {
            // End must be positive while start may be zero: start 0 with end 90 is sent, but end 0
            // or end 7201 is dropped.
            if (startSeconds >= 0 && endSeconds > 0) {
                super.sendEvent()
            }
        }
    }
}
