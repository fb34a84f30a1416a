/*
 * Single callback fired when the conflict dialog's continue button is pressed.
 */
package com.drabeza.learning.core.presentation.billing.status.view

interface ConflictPlanDialogListener {
    fun onConflictContinue()
}
