/*
 * Gives every item the same pixel offset from ItemOffset on top and bottom, and also on left and
 * right unless applyHorizontal is false.
 */
package com.drabeza.learning.core.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Decorates a [RecyclerView] in order to give the margins defined by [ItemOffset] for each
 * item.
 */
class ItemOffsetDecoration(
    private val itemOffset: ItemOffset,
    private val applyHorizontal: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.apply {
            bottom = itemOffset.offsetPx
            top = itemOffset.offsetPx
            // When this is false, left and right keep the zero that super.getItemOffsets set, so
            // only vertical spacing is added.
            if (applyHorizontal) {
                left = itemOffset.offsetPx
                right = itemOffset.offsetPx
            }
        }
    }
}
