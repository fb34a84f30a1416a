/*
 * Runs the caller's check on the field text, then either clears the error or shows the error
 * resource id that errorId picks for that text.
 */
package com.drabeza.learning.core.validation

object FieldValidator {

    fun validateField(
        fieldText: String,
        isValidField: (String) -> Boolean,
        showInvalidFieldError: (errorStringRes: Int) -> Unit,
        errorId: (String) -> Int,
        clearFieldError: () -> Unit
    ) {
        if (isValidField(fieldText)) {
            clearFieldError()
        } else {
            showInvalidFieldError(errorId(fieldText))
        }
    }

}
