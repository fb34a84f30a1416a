package com.drabeza.learning.core.analytics.events2

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.learning.core.HubApplication

internal object GoogleAnalyticsTracker : Tracker {

    // Joins the entries as "key:value" pairs, without the surrounding list brackets
    private fun encodeParams(eventParams: Map<String, String>): String =
        eventParams.entries
            .map { entry -> "${entry.key}:${entry.value}" }
            .toString()
            .drop(1)
            .dropLast(1)

    override fun track(event: AnalyticsEvent) {
        val hitBuilder: com.google.android.gms.analytics.HitBuilders.EventBuilder =
            com.google.android.gms.analytics.HitBuilders.EventBuilder()

        hitBuilder.setCategory(event.name)
        // {screen_name=home, button_name=play} encodes as "screen_name:home, button_name:play",
        // and an empty map encodes as "".
        hitBuilder.setAction(encodeParams(event.params))

        event.params.entries.forEach { entry -> hitBuilder.set(entry.key, entry.value) }

        // When getAnalyticsTracker() returns null, the ?. skips the call and the event is dropped.
        HubApplication.getAnalyticsTracker()?.send(hitBuilder.build())
    }
}
