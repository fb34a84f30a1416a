package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * FontScaleAnalyticsEvent
 * Tracks whether the font scale differs from the default, and its value.
 *
 *
 * @param context the application context
 *
 */
internal class FontScaleAnalyticsEvent(context: Context) : AccessibilityEvent() {
    private val fontScale: Float by lazy {
        context.resources.configuration.fontScale
    }

    override val isEnabled: Boolean by lazy {
        try {
            // 1.0 is the default scale. Exact float comparison means any other value, e.g. 1.15,
            // counts as enabled.
            fontScale != 1.0f
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * String.format uses the default locale, so 1.15 may appear as "1,15".
     */
    override var params: Map<String, String> =
        mapOf(
            "is_enabled" to isEnabled.toString().lowercase(),
            "font_scale" to String.format("%.2f", fontScale)
        )
    override var name = "accessibility_font_scale"
}
