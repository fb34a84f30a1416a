/*
 * Resolves colors and drawables by resource id through ContextCompat, which picks the right
 * framework call for the running API level; the drawable lookup may return null.
 */
package com.drabeza.blockbuilder.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(
        this,
        id
    )
}

fun Context.getDrawableCompat(@DrawableRes drawableResId: Int): Drawable? = ContextCompat.getDrawable(this, drawableResId)
