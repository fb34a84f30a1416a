package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * TouchExplorationAnalyticsEvent
 * Tracks whether touch exploration (a screen reader) is enabled on the device.
 *
 * @param context the application context
 *
 */
internal class TouchExplorationAnalyticsEvent(context: Context) : AccessibilityEvent() {
    override val isEnabled: Boolean by lazy {
        try {
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.isTouchExplorationEnabled
        } catch (ex: Exception) {
            false
        }
    }

    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name = "accessibility_touch_exploration"
}
