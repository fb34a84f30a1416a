/*
 * Callbacks through which a loaded highlight list is pushed to the screen and the whole section is
 * shown or hidden.
 */
package com.drabeza.learning.core.highlights

import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem

internal interface HighlightsView {
    fun showHighlights(highlights: List<HighlightItem>)

    fun showContent()

    fun hideContent()
}
