package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

import com.drabeza.blockbuilder.core.analytics.events.v2.V2NetworkAwareAnalyticsEvent

/**
 * The version 2 events of the auth flow.
 */
abstract class AuthV2AnalyticsEvent : V2NetworkAwareAnalyticsEvent()
