/*
 * Forwards each analytics event to the Facebook app events logger, which is created lazily on the
 * first track call. The event name and every parameter key go through the same cleanup. Parameter
 * values are copied into the Bundle as unchanged strings.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.analytics.extensions.removeAccents
import com.drabeza.blockbuilder.analytics.extensions.removeQuotationMarks

internal class FacebookTracker(private val context: Context) : Tracker {
    private val facebookEventLogger by lazy { AppEventsLogger.newLogger(context) }

    private companion object {
        private const val MAX_EVENT_NAME_LENGTH = 40
    }

    override fun track(event: AnalyticsEvent) {
        val eventName: String = event.name.toAlphaNumericString()
        facebookEventLogger.logEvent(eventName, getBundleParameters(event))
    }

    private fun getBundleParameters(event: AnalyticsEvent): Bundle {
        val bundle = Bundle()
        event.params.forEach { entry ->
            val parameterKey = entry.key
            val parameterValue = entry.value
            bundle.putString(parameterKey.toAlphaNumericString(), parameterValue)
        }
        return bundle
    }

    /**
     * Strips accents and quotes, then cuts the result to 40 characters. Spaces and dashes stay, so
     * "Botão 'OK'" becomes "Botao OK".
     */
    private fun String.toAlphaNumericString(): String =
            this.removeAccents()
                .removeQuotationMarks()
                .take(MAX_EVENT_NAME_LENGTH)
}
