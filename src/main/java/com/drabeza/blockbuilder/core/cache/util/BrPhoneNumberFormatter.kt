package com.drabeza.blockbuilder.core.cache.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * Formats the typed digits as a Brazilian phone number, "(11) 98765-4321" (or "(11) 8765-4321").
 */
class BrPhoneNumberFormatter(private val editTextReference: WeakReference<EditText>) : TextWatcher {

    companion object {
        private const val MAX_DIGITS = 11
    }

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return
        val editText = editTextReference.get() ?: return

        val digits = s.filter { it.isDigit() }.take(MAX_DIGITS).toString()
        val formatted = format(digits)
        if (formatted == s.toString()) return

        isFormatting = true
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        isFormatting = false
    }

    private fun format(digits: String): String = when {
        digits.isEmpty() -> ""
        digits.length <= 2 -> "($digits"
        digits.length <= 6 -> "(${digits.substring(0, 2)}) ${digits.substring(2)}"
        digits.length <= 10 -> "(${digits.substring(0, 2)}) ${digits.substring(2, 6)}-${digits.substring(6)}"
        else -> "(${digits.substring(0, 2)}) ${digits.substring(2, 7)}-${digits.substring(7)}"
    }
}
