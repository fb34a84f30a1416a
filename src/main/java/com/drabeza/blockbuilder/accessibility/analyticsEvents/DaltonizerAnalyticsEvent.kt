/*
 * Checks the secure color correction setting, counts any nonzero integer as enabled, and carries
 * that flag as a lowercase is_enabled parameter.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * DaltonizerAnalyticsEvent
 * Tracks whether color correction (daltonizer) is enabled in the device settings.
 *
 *
 * @param context the application context
 *
 */
internal class DaltonizerAnalyticsEvent(context: Context) : AccessibilityEvent() {
    /**
     * Key of the secure setting read below.
     */
    companion object {
        const val ACCESSIBILITY_DISPLAY_DALTONIZER_ENABLED =
            "accessibility_display_daltonizer_enabled"
    }

    override val isEnabled: Boolean by lazy {
        try {
            // A missing setting makes getInt throw, and the catch then returns false; a stored 1
            // yields true.
            Settings.Secure.getInt(
                context.contentResolver,
                ACCESSIBILITY_DISPLAY_DALTONIZER_ENABLED
            ) != 0
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * This is computed at construction, which forces the lazy lookup right away.
     */
    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name = "accessibility_daltonizer"
}
