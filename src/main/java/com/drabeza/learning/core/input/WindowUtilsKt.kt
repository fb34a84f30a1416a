/*
 * Sets the dialog window's animation style when a window exists and returns the dialog for
 * chaining.
 */
package com.drabeza.learning.core.input

import androidx.appcompat.app.AppCompatDialog

fun AppCompatDialog.setupAnimations(windowAnimations: Int): AppCompatDialog {
    window?.attributes?.windowAnimations = windowAnimations
    return this
}
