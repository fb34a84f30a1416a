/*
 * Maps the fragment's orientation to true for portrait and false for landscape, and to null for
 * any other value.
 */
package com.drabeza.learning.core.input

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.fragment.app.Fragment

fun Fragment.isInPortraitModeOrNullIfUnknown(): Boolean? =
    when (resources?.configuration?.orientation) {
        ORIENTATION_PORTRAIT -> true
        ORIENTATION_LANDSCAPE -> false
        else -> null
    }
