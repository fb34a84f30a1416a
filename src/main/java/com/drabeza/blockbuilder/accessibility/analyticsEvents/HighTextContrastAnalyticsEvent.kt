package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * HighTextContrastAnalyticsEvent
 * Tracks whether high text contrast is enabled on the device.
 *
 *
 * @param context the application context
 *
 */
internal class HighTextContrastAnalyticsEvent(context: Context) : AccessibilityEvent() {
    // isHighTextContrastEnabled is a hidden API, so it is called through reflection
    override val isEnabled: Boolean by lazy {
        try {
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // getMethod finds only public methods. If the method is absent on this platform
            // version, NoSuchMethodException is caught below as disabled.
            val method = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled")
            val result = method.invoke(accessibilityManager)

            // A null or non-Boolean return counts as disabled.
            when (result) {
                is Boolean -> result
                else -> false
            }
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Evaluates the reflective check once, at construction.
     */
    override var params: Map<String, String> =
        mapOf("is_enabled" to isEnabled.toString().lowercase())
    override var name = "accessibility_high_text_contrast"
}
