/*
 * Validates phone-number text by removing parentheses, spaces and hyphens, then accepting only a
 * remaining length of 10 or 11 characters.
 */
package com.drabeza.blockbuilder.auth.utils

fun CharSequence.isValidMsisdn(): Boolean = this.replaceMsisdnSpecialChars().let { clearPhone ->
    !clearPhone.isBlank() && clearPhone.isNotEmpty() && clearPhone.length in 10..11
}

private fun CharSequence.replaceFor(vararg chars: Char): String =
    chars.fold(this.toString()) { acc, c ->
        acc.replace(c.toString(), "")
    }

fun CharSequence.replaceMsisdnSpecialChars(): String = this.replaceFor('(', ')', ' ', '-')
