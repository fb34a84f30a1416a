package com.drabeza.blockbuilder.flow.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [padding] pixels between the items of a list, and around its first and last item when
 * [includeEdges] is true; [isVertical] tells the direction of the list.
 */
open class BasePaddingItemDecoration(
    private val padding: Int,
    private val includeEdges: Boolean,
    private val isVertical: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val before = if (position == 0 && !includeEdges) 0 else if (position == 0) padding else padding / 2
        val after = if (position == itemCount - 1 && !includeEdges) 0 else if (position == itemCount - 1) padding else padding / 2

        if (isVertical) {
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }
}
