/*
 * A stateless function object that hides the given view, used for bulk hiding.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.view.View
import com.drabeza.learning.core.input.hide

internal object HideViewAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.hide()
    }
}
