/*
 * Sends each analytics event to Firebase Analytics, whose instance is fetched lazily on first use.
 * The event name and parameter keys are normalized by toAlphaNumericString. Parameter values go
 * into a Bundle, where the exact strings "true" and "false" become the integers 1 and 0.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.analytics.extensions.removeAccents
import com.drabeza.blockbuilder.analytics.extensions.removeDashes
import com.drabeza.blockbuilder.analytics.extensions.removeQuotationMarks
import com.drabeza.blockbuilder.analytics.extensions.spaceToUnderline

internal class FirebaseTracker(private val context: Context) : Tracker {
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    companion object {
        private const val MAX_EVENT_NAME_LENGTH = 40
        private const val TRUE_INTEGER_VALUE = 1
        private const val FALSE_INTEGER_VALUE = 0
    }

    override fun track(event: AnalyticsEvent) {
        val eventName: String = event.name.toAlphaNumericString()
        firebaseAnalytics.logEvent(eventName, getBundleParameters(event))
    }

    private fun getBundleParameters(event: AnalyticsEvent): Bundle {
        val bundle = Bundle()
        // Keys that collide after normalization or truncation overwrite the earlier entry in the
        // Bundle.
        event.params.forEach { entry -> insertParameterOnBundle(bundle, entry.key, entry.value) }
        return bundle
    }

    private fun insertParameterOnBundle(bundle: Bundle, parameterKey: String, parameterValue: String) {
        val alphaNumericKey = parameterKey.toAlphaNumericString()

        // The match is case-sensitive, so "True" or "TRUE" is stored as a string.
        when (parameterValue) {
            "true" -> bundle.putInt(alphaNumericKey, TRUE_INTEGER_VALUE)
            "false" -> bundle.putInt(alphaNumericKey, FALSE_INTEGER_VALUE)
            else -> bundle.putString(alphaNumericKey, parameterValue)
        }
    }

    /**
     * Order matters: removeDashes must run before spaceToUnderline, or "- " would already have
     * become "-_" and no longer match. For example, "Botão 'Comprar' - Home" becomes "Botao
     * Comprar Home", then "Botao_Comprar_Home", and is then cut to 40 characters.
     */
    private fun String.toAlphaNumericString(): String =
        this.removeAccents()
            .removeQuotationMarks()
            .removeDashes()
            .spaceToUnderline()
            .take(MAX_EVENT_NAME_LENGTH)
}
