package com.drabeza.blockbuilder.analytics.base

abstract class V2AnalyticsEvent : AnalyticsEvent() {

    override val version: AnalyticsEventVersion = AnalyticsEventVersion.V2
}
