/*
 * Top-level highlights response; data is null when the server omits it.
 */
package com.drabeza.learning.core.data.showcase.highlights.entity

data class HighlightDataEntity(
        val data: HighlightData?
)
