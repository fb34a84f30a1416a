/*
 * Holds the list of highlight edges, and that list may be null.
 */
package com.drabeza.learning.core.data.showcase.highlights.entity

data class Highlights(
    val edges: List<HighlightsEdges>?
)
