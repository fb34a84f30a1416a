/*
 * Turns an iterator of highlight edges into a list of HighlightItem by passing each edge to
 * HighlightMapper in order.
 */
package com.drabeza.learning.core.data.showcase.highlights.mapper

import com.drabeza.learning.core.data.showcase.highlights.HighlightMapper
import com.drabeza.learning.core.data.showcase.highlights.entity.HighlightsEdges
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem

object HighlightsMapper {

    fun transform(iterator: ListIterator<HighlightsEdges>?): List<HighlightItem> =
            mutableListOf<HighlightItem>()
                    .apply {
                        // A null iterator yields an empty list. An edge that fails to map throws,
                        // so no list is returned.
                        iterator?.forEach { highlight ->
                            add(HighlightMapper.transform(highlight))
                        }
                    }
}
