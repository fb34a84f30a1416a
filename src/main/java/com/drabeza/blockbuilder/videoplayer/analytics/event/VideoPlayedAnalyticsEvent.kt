/*
 * Builds a "play_video" analytics event whose parameters are the playback figures turned into
 * strings, extended with caller-supplied custom parameters.
 */
package com.drabeza.blockbuilder.videoplayer.analytics.event

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent

class VideoPlayedAnalyticsEvent(
    streaming: Boolean,
    duration: Int,
    userContentDuration: Int,
    cp: Int,
    contentCompleted: Boolean,
    customParams: Map<String, String>
) : SubscriptionInfoAwareAnalyticsEvent() {

    override var name: String = "play_video"

    override var params: Map<String, String> = mutableMapOf(
            "cp" to cp.toString(),
            "content_completed" to contentCompleted.toString(),
            "user_content_duration" to userContentDuration.toString(),
            "content_duration" to duration.toString(),
            "streaming" to streaming.toString()
    )

    init {
        // The + operator makes a new map in which customParams entries replace computed ones with
        // the same key, so a custom "cp" would override the passed cp.
        params = params + customParams
    }
}
