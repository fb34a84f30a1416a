/*
 * Short extensions for a View's visibility, its enabled state and long snackbars or toasts
 * anchored to it. hide uses GONE, which removes the view from layout, while becomeInvisible keeps
 * its space.
 */
package com.drabeza.learning.core.input

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.becomeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.disable() {
    this.isEnabled = false
}
fun View.enable() {
    this.isEnabled = true
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.displayLongSnackbar(@StringRes message: Int) {
    Snackbar
            .make(this, message, Snackbar.LENGTH_LONG).apply {
                // Raises the snackbar text's line limit to 5 so longer messages are not cut short;
                // nothing changes if the text view is not found.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
            }
            .show()
}

fun View.displaySnackbar(@StringRes messageResId: Int) {
    Snackbar
            .make(this, messageResId, Snackbar.LENGTH_LONG)
            .show()
}

fun View.displayToast(@StringRes messageResId: Int) {
    this.context?.displayToast(messageResId)
}
