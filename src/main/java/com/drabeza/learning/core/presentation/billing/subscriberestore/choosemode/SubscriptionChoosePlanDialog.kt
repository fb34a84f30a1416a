/*
 * Shows a weekly-or-monthly plan picker and reports the chosen plan's SKU text to a
 * PlanDialogView. The radio group listener keeps selectedIndex and selectedSku in step, and the
 * confirm button turns the stored string resource id into text only when pressed. Weekly is
 * checked by default.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.drabeza.learning.core.R

class SubscriptionChoosePlanDialog(context: Context?, val listener: PlanDialogView) : AppCompatDialog(context) {

    private val confirmButton by lazy { findViewById<View>(R.id.bt_subscribe_choose_plan_yes) as? TextView }
    private val cancelButton by lazy { findViewById<TextView>(R.id.bt_subscribe_choose_plan_cancel) }
    val radioGroup by lazy { findViewById<View>(R.id.rg_choose_plan) as? RadioGroup }

    /**
     * Radio child index checked on create: 0 for weekly, 1 for monthly, following the listener's
     * mapping.
     */
    var selectedIndex: Int = 0
    /**
     * Holds a string resource id, not the SKU text itself.
     */
    var selectedSku: Int = weeklySku

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before binding, because the lazy findViewById lookups resolve on first access
        // and need the content view.
        setContentView(R.layout.dialog_subscription_choose_plan)

        bindButtonListeners()
        bindRadioGroup()
    }

    private fun bindButtonListeners() {
        confirmButton?.setOnClickListener { listener.onSkuSelected(context.getString(selectedSku)) }
        cancelButton?.setOnClickListener { listener.onDismissed() }
    }

    private fun bindRadioGroup() {
        (radioGroup?.getChildAt(selectedIndex) as RadioButton).isChecked = true
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_plan_monthly -> {
                    selectedIndex = 1
                    selectedSku = monthlySku
                }
                R.id.rb_plan_weekly -> {
                    selectedIndex = 0
                    selectedSku = weeklySku
                }
            }
        }
    }

    companion object {
        internal val monthlySku = R.string.sku_monthly
        internal val weeklySku = R.string.sku_weekly
    }
}
