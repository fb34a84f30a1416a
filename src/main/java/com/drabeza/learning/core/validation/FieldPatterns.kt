package com.drabeza.learning.core.validation

object FieldPatterns {

    /**
     * Matches any non-empty input that has no line terminators.
     */
    private val anyPattern = Regex(".+")

    /**
     * Just a pattern that never matches any inputted string.
     */
    private val neverPattern = Regex("a^")

    /**
     * A name is typically composed of Unicode alphabetical characters.
     *
     * But also, the name can sometimes contain some of the following characters:
     *  1) Spaces
     *  2) Dots
     *  3) Apostrophes
     *  4) Hyphens
     */
    val namePattern = Regex("^[\\p{L} .'-]+$")

    /**
     * Pattern describing 2-digits-long numbers.
     */
    val twoDigitPattern = Regex("^[0-9]{2}$")

    /**
     * Pattern describing phone numbers.
     */
    val phonePattern = Regex("^[0-9]{8,9}$")
}
