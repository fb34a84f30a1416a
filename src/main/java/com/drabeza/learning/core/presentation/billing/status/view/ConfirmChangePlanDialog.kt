/*
 * Asks the user to confirm a plan change. On confirm, it passes carrierId, skuSelected, skuInSbs
 * and skusToCancel, all fixed at construction, to a ConfirmChangePlanDialogListener unchanged;
 * cancel reports onChangePlanCancelled. Buttons are wired in onCreate after the layout is set, and
 * neither click dismisses the dialog.
 */
package com.drabeza.learning.core.presentation.billing.status.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds

class ConfirmChangePlanDialog(context: Context?,
                              val carrierId: Long,
                              val skuSelected: String,
                              val skuInSbs: String,
                              val skusToCancel: List<String>,
                              val listener: ConfirmChangePlanDialogListener) : AppCompatDialog(context) {

    /**
     * Both lookups first run in bindClickListeners, after setContentView; an earlier access would
     * cache null for good.
     */
    private val confirmButton: TextView? by lazy { findViewById<TextView>(ViewIds.bt_change_plan_confirm) }
    private val cancelButton: TextView? by lazy { findViewById<TextView>(ViewIds.bt_change_plan_cancel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_confirm_change_plan)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        confirmButton?.setOnClickListener { listener.onChangePlanConfirmed(carrierId, skuSelected, skuInSbs, skusToCancel) }
        cancelButton?.setOnClickListener { listener.onChangePlanCancelled() }
    }
}
