/*
 * Forwards a click to the owning fragment, along with the course id captured when the listener was
 * built.
 */
package com.drabeza.learning.core.highlights.view

import android.view.View

internal class HighlightClickListener(private val fragment: HighlightsFragment, private val highlightUrl: String) :
        View.OnClickListener {

    override fun onClick(view: View) {
        fragment.dispatchHighlightSelection(highlightUrl)
    }
}
