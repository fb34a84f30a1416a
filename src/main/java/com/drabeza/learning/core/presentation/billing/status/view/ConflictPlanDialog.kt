/*
 * Shows a dialog with a single continue button that calls
 * ConflictPlanDialogListener.onConflictContinue. The button is wired in onCreate after
 * setContentView, and the dialog has no other callback and does not dismiss itself.
 */
package com.drabeza.learning.core.presentation.billing.status.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds

class ConflictPlanDialog(context: Context?, val listener: ConflictPlanDialogListener) : AppCompatDialog(context) {

    /**
     * If the layout has no view with this id, the lookup yields null and continue is never wired.
     */
    private val continueButton: TextView? by lazy { findViewById<TextView>(ViewIds.bt_conflict_plan_continue) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_conflict_plan)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        continueButton?.setOnClickListener { listener.onConflictContinue() }
    }
}
