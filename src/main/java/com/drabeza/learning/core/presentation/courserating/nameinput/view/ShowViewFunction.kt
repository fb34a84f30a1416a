/*
 * Singleton function that makes any View it receives visible, used when loading ends.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.view

import android.view.View
import com.drabeza.learning.core.input.show

object ShowViewFunction : (View) -> Unit {
    override fun invoke(view: View) {
        view.show()
    }
}
