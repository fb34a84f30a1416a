/*
 * Creates the medium sans-serif typeface once and returns that same instance on every call.
 */
package com.drabeza.learning.core.util.theme

import android.graphics.Typeface

object TypefaceProvider {

    private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    fun getMediumTypeface(): Typeface = mediumTypeface
}
