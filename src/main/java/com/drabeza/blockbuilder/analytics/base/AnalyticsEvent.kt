package com.drabeza.blockbuilder.analytics.base

import com.drabeza.blockbuilder.analytics.EventTracker

/**
 * An event with a name and its parameters; track() hands it to every registered tracker.
 */
abstract class AnalyticsEvent {

    abstract var name: String

    abstract var params: Map<String, String>

    /**
     * The analytics version this event belongs to; only events of the configured version are sent.
     */
    open val version: AnalyticsEventVersion = AnalyticsEventVersion.V1

    open fun track() {
        EventTracker.track(this)
    }

    override fun toString(): String = "${javaClass.simpleName}(name=$name, params=$params)"
}
