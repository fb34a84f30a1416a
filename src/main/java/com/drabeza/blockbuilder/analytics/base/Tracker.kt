package com.drabeza.blockbuilder.analytics.base

interface Tracker {
    fun track(event: AnalyticsEvent)
}
