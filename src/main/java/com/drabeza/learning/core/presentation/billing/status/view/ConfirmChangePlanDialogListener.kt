/*
 * Receives a ConfirmChangePlanDialog's result; the confirm callback gets back exactly the values
 * the dialog was built with.
 */
package com.drabeza.learning.core.presentation.billing.status.view

interface ConfirmChangePlanDialogListener {
    fun onChangePlanConfirmed(carrierId: Long, skuSelected: String, skuInSbs: String, skusToCancel: List<String>)
    fun onChangePlanCancelled()
}
