/*
 * Reports whether the system AccessibilityManager says any accessibility service is on, and
 * exposes that flag as a lowercase is_enabled parameter under a fixed event name.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * AccessibilityAnalyticsEvent
 * Tracks whether any accessibility service is enabled on the device.
 *
 * @param context the application context
 *
 */
internal class AccessibilityAnalyticsEvent(context: Context) : AccessibilityEvent() {
    override val isEnabled: Boolean by lazy {
        try {
            // If the service lookup or the cast throws, the catch returns false.
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.isEnabled
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * This is built during construction, so it forces the lazy isEnabled at once; an enabled
     * manager gives is_enabled = true.
     */
    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())

    override var name: String = "accessibility_general"
}
