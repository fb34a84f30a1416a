/*
 * Callbacks that a ConfirmCancelDialog fires for its confirm and cancel buttons.
 */
package com.drabeza.learning.core.presentation.billing.status.view

interface ConfirmCancelDialogListener {
    fun onCancelConfirmed()
    fun onCancelDismissed()
}
