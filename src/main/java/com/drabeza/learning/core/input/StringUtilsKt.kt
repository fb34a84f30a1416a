package com.drabeza.learning.core.input

/**
 * Removes any starting and trailing spaces from this [String] or returns an empty string if it is
 * [null] or empty.
 */
fun String?.trimOrEmpty() = if (isNullOrEmpty()) "" else this!!.trim()

/**
 * Executes the given function [action] if the [String] is neither null nor
 * blank.
 *
 * @param action The function to execute.
 */
inline fun String?.ifNotBlank(action: (String) -> Unit) {
    // Whitespace-only strings are skipped, and the action gets the string as non-null.
    if (this != null && !this.isBlank()) {
        action(this)
    }
}
