package com.drabeza.learning.core.input

import androidx.appcompat.app.n_2

/**
 * Returns the receiver for chaining; with no window, nothing changes.
 */
fun n_2.setupAnimations(windowAnimations: Int): n_2 {
    window?.attributes?.windowAnimations = windowAnimations
    return this
}
