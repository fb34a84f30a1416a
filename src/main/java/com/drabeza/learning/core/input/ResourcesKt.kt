package com.drabeza.learning.core.input

import android.content.res.Resources
import android.util.TypedValue

/*
 * This method converts dp unit to equivalent pixels, depending on device density.
 *
 * @param dp: A value in dp (density independent pixels) unit. Which we need to convert into pixels
 * @return An Float value to represent Pixels equivalent to dp according to device
 */
fun Resources.convertDpToPixels(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
