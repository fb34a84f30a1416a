/*
 * Reads the secure captioning setting as an integer and treats any nonzero value as enabled, then
 * publishes the result as a lowercase string parameter.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * CaptioningAnalyticsEvent
 * Tracks whether captioning is enabled in the device settings.
 *
 * @param context the application context
 *
 */
internal class CaptioningAnalyticsEvent(context: Context) : AccessibilityEvent() {
    companion object {
        const val ACCESSIBILITY_CAPTIONING_ENABLED = "accessibility_captioning_enabled"
    }

    override val isEnabled: Boolean by lazy {
        try {
            // getInt without a default throws when the setting is absent, and the catch turns that
            // into false; a stored 1 gives true, 0 gives false.
            Settings.Secure.getInt(context.contentResolver, ACCESSIBILITY_CAPTIONING_ENABLED) != 0
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * This is evaluated when the event is created, which resolves isEnabled immediately.
     */
    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name = "accessibility_captioning"
}
