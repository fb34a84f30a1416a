/*
 * Sizes the gaps around each RecyclerView item by converting a fixed dp value to pixels at layout
 * time and writing it into all four offsets.
 */
package com.drabeza.learning.core.category.view2

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Applies the same dp spacing to every side of each item.
class SpacingItemDecoration(private val resources: Resources?) : RecyclerView.ItemDecoration() {

    private val space = 8F

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // At a display density of 2.0, 8 dp gives 16 px, truncated to Int.
        val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                resources?.displayMetrics).toInt()

        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = space
    }
}
