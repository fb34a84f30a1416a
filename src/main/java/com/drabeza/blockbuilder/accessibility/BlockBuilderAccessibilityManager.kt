package com.drabeza.blockbuilder.accessibility

import android.content.Context
import com.drabeza.blockbuilder.accessibility.analyticsEvents.AccessibilityAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.CaptioningAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.ColorInversionAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.DaltonizerAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.FontScaleAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.HighTextContrastAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.MagnificationAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.TouchExplorationAnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

/**
 * BlockBuilderAccessibilityManager
 * This class reads the accessibility settings on the device
 * and tracks the enabled ones as analytics events.
 *
 * @param context the application context
 *
 */
class BlockBuilderAccessibilityManager(private val context: Context) {
    /**
     * trackAnalyticsEvents
     * Based on the settings from the system, tracks every enabled setting through the analytics events
     *
     */
    fun trackAnalyticsEvents() {
        //Each event is related with a specific setting from the system:
        val accessibilityEvents = arrayOf<AccessibilityEvent>(
            AccessibilityAnalyticsEvent(context),
            CaptioningAnalyticsEvent(context),
            ColorInversionAnalyticsEvent(context),
            DaltonizerAnalyticsEvent(context),
            FontScaleAnalyticsEvent(context),
            HighTextContrastAnalyticsEvent(context),
            MagnificationAnalyticsEvent(context),
            TouchExplorationAnalyticsEvent(context)
        )

        // Events are checked and tracked in array order. Each event has already read its setting
        // when it was built, because its params initializer reads isEnabled.
        for (event in accessibilityEvents) {
            // Only enabled settings are tracked, so a disabled or unreadable setting sends no
            // event at all. Sent events therefore carry is_enabled "true".
            if (event.isEnabled)
                event.track()
        }
    }
}
