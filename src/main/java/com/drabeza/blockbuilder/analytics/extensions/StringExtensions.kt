/*
 * String cleanups that the trackers chain over event names and parameter keys. Each returns a new
 * string. removeDashes drops only a dash followed by a space. removeAccents decomposes letters and
 * then drops every non-ASCII character.
 */
package com.drabeza.blockbuilder.analytics.extensions

import java.text.Normalizer

internal fun String.spaceToUnderline() = this.replace(" ", "_")

internal fun String.removeDashes() = this.replace("- ", "")

internal fun String.removeQuotationMarks() =
    this
        .replace("\"", "")
        .replace("'", "")

internal fun String.removeAccents() =
    Normalizer
        .normalize(this, Normalizer.Form.NFD)
        .replace("[^\\p{ASCII}]".toRegex(), "")
