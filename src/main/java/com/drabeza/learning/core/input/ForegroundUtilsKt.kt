/*
 * Toggles a loading overlay on a FrameLayout by setting its foreground to a
 * R.color.loading_background color drawable, or by clearing it.
 */
package com.drabeza.learning.core.input

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.drabeza.learning.core.R

fun FrameLayout.hideTransparentWhiteForeground() {
    this.foreground = null
}

fun FrameLayout.showTransparentWhiteForeground() {
    this.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.loading_background))
}
