/*
 * Converts one highlight edge from the server response into a HighlightItem. Any failure while
 * building it, a missing node included, is rethrown as a PlayerException tagged with this object's
 * TAG.
 */
package com.drabeza.learning.core.data.showcase.highlights

import com.drabeza.learning.core.database.PlayerException
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import com.drabeza.learning.core.data.showcase.highlights.entity.HighlightsEdges
import com.drabeza.learning.core.input.TAG

object HighlightMapper {

    fun transform(edge: HighlightsEdges): HighlightItem =
        try {
            // A null node makes run return null, which the elvis turns into an exception caught
            // below.
            edge.node?.run {
                HighlightItem(
                    id = id,
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                    uri = uri,
                    live = live
                )
            } ?: throw NullPointerException()
        } catch (e: Exception) {
            throw PlayerException("${this.TAG}: Unable to create HighlightItem with null field.")
        }
}
