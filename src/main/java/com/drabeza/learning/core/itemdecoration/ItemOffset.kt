package com.drabeza.learning.core.itemdecoration

import android.content.res.Resources

class ItemOffset(private val resources: Resources, dimenId: Int) {

    /**
     * Offset for an item decoration of a [RecyclerView], in pixels.
     */
    val offsetPx = resources.getDimensionPixelSize(dimenId)
}
