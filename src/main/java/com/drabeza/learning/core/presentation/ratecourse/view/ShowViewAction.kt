/*
 * A stateless function object that shows the given view, used for bulk showing.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.view.View
import com.drabeza.learning.core.input.show

internal object ShowViewAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.show()
    }
}
