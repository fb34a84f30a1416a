package com.drabeza.blockbuilder.analytics.base

/**
 * An accessibility setting read from the system; tracked only when the setting is enabled.
 */
abstract class AccessibilityEvent : AnalyticsEvent() {

    abstract val isEnabled: Boolean
}
