package com.drabeza.learning.core.presentation.courserating.nameinput.view

import android.view.View
import com.drabeza.learning.core.input.hide

/**
 * Hides one view; shared as a single instance.
 */
object HideViewFunction : (View) -> Unit {
    override fun invoke(view: View) {
        view.hide()
    }
}
