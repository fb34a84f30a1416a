/*
 * As a Runnable, sets a tag view's right and bottom margins to the spacing_8 dimension in pixels,
 * truncated to int. The child must carry FlowLayout.LayoutParams, or the cast throws.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import com.drabeza.learning.core.DimenResources
import org.apmem.tools.layouts.FlowLayout

internal class FlowMarginRunnable(private val fragment: CategoryFilterDialog,
                                  private val child: View) : Runnable {

    override fun run() {
        (child.layoutParams as FlowLayout.LayoutParams).setMargins(0, 0,
                fragment.context.resources.getDimension(DimenResources.spacing_8).toInt(),
                fragment.context.resources.getDimension(DimenResources.spacing_8).toInt())
    }
}
