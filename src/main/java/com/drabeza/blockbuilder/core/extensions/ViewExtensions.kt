package com.drabeza.blockbuilder.core.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

internal fun View.hide() {
    visibility = View.GONE
}

internal fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Shows [message] in a long Snackbar at the bottom of this view's window.
 */
internal fun View.showErrorMessage(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
