package com.drabeza.learning.core.input

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs the given function after every text change.
 */
class AfterTextChangedWatcher(private val func: () -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = func()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
