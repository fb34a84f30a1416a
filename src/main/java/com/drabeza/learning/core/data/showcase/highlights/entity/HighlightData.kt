/*
 * Holds the highlights field of the response data, which may be null.
 */
package com.drabeza.learning.core.data.showcase.highlights.entity

data class HighlightData(
    val highlights: Highlights?
)
