package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * MagnificationAnalyticsEvent
 * Tracks whether screen magnification (triple tap) is enabled on the device.
 *
 * @param context the application context
 *
 */
internal class MagnificationAnalyticsEvent(context: Context) : AccessibilityEvent() {
    override val isEnabled: Boolean by lazy {
        try {
            Settings.Secure.getInt(context.contentResolver, "accessibility_display_magnification_enabled") == 1
        } catch (ex: Exception) {
            false
        }
    }

    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name = "accessibility_magnification"
}
