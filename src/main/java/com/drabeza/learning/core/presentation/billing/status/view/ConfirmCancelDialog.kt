/*
 * Asks the user to confirm cancelling a subscription and reports the answer to a
 * ConfirmCancelDialogListener. onCreate inflates the layout, then wires the confirm button to
 * onCancelConfirmed and the other button to onCancelDismissed. Neither click dismisses the dialog
 * itself.
 */
package com.drabeza.learning.core.presentation.billing.status.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds

class ConfirmCancelDialog(context: Context?, val listener: ConfirmCancelDialogListener) : AppCompatDialog(context) {

    /**
     * Each lookup resolves on first access, which must come after setContentView, or a null result
     * would be cached and the button never wired.
     */
    private val confirmButton: TextView? by lazy { findViewById<TextView>(ViewIds.bt_subscribe_cancel_confirm) }
    private val cancelButton: TextView? by lazy { findViewById<TextView>(ViewIds.bt_subscribe_cancel_cancel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_cancel_subscription)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        confirmButton?.setOnClickListener { listener.onCancelConfirmed() }
        cancelButton?.setOnClickListener { listener.onCancelDismissed() }
    }
}
