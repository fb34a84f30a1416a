/*
 * String helpers that replace spaces, strip dash-space pairs, quotes and accents, turn HTML into
 * plain text and parse dates.
 */
package com.drabeza.blockbuilder.core.extensions

import android.os.Build
import android.text.Html
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun String.spaceToUnderline(): String = replace(" ", "_")

/**
 * Only a dash followed by a space is removed, so "a- b-c" becomes "ab-c".
 */
internal fun String.removeDashes(): String = replace("- ", "")

internal fun String.removeQuotationMarks(): String = replace("\"", "").replace("'", "")

/**
 * Removes accentuation from a String
 */
internal fun String.removeAccents(): String {
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    // After NFD splits "é" into "e" plus a combining accent, this drops every non-ASCII character,
    // not only accents, so "café ✓" becomes "cafe ".
    return Regex("[^\\p{ASCII}]")
        .replace(normalized, "")
}

/**
 * Converts this string to an HTML unformatted one
 */
internal fun String.escapeHtml(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // fromHtml parses tags and entities and toString keeps only the text, so "<b>a</b> &amp;"
        // becomes "a &".
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this).toString()
    }

/**
 * Uses the device's default locale; parse throws ParseException when the start of the text cannot
 * be parsed with the pattern.
 */
internal fun String.toDate(pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
