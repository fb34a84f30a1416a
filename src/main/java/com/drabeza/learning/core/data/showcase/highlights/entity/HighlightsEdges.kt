/*
 * Wraps one highlight node, already typed as HighlightItem, and possibly null.
 */
package com.drabeza.learning.core.data.showcase.highlights.entity

import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem

data class HighlightsEdges(
        val node: HighlightItem?
)
