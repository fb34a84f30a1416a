package com.drabeza.blockbuilder.core.extensions

import android.text.style.ClickableSpan
import android.view.View

/**
 * Wraps a lambda in a ClickableSpan whose onClick passes the tapped view to it.
 */
internal fun clickableSpan(onClickAction: (View) -> Unit): ClickableSpan {

    return object : ClickableSpan() {
        override fun onClick(view: View) {
            onClickAction.invoke(view)
        }
    }
}
