/*
 * Looks up the secure display inversion setting and reports it as enabled when the stored integer
 * is nonzero; any lookup failure counts as disabled.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * ColorInversionAnalyticsEvent
 * Tracks whether color inversion is enabled in the device settings.
 *
 * @param context the application context
 *
 */
internal class ColorInversionAnalyticsEvent(context: Context) : AccessibilityEvent() {

    override val isEnabled: Boolean by lazy {
        try {
            Settings.Secure.getInt(
                context.contentResolver,
                "accessibility_display_inversion_enabled"
            ) != 0
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * This reads isEnabled while the object is built, so params starts out holding "true" or
     * "false".
     */
    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name: String = "accessibility_color_inversion"
}
