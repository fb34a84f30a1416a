/*
 * Each call adds another watcher wrapping func, and earlier watchers stay registered.
 */
package com.drabeza.learning.core.input

import android.widget.EditText

fun EditText.afterTextChanged(func: () -> Unit) {
    this.addTextChangedListener(AfterTextChangedWatcher(func))
}
