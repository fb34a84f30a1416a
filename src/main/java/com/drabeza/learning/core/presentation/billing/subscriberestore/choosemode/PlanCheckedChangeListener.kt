/*
 * Keeps the dialog's selected plan in step with the radio group, so the continue button reads the
 * latest choice.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.widget.RadioGroup
import com.drabeza.learning.core.ViewIds

internal class PlanCheckedChangeListener(private val dialog: SubscriptionChoosePlanDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The weekly button sets index 0 and the weekly sku, and the monthly button sets index 1
        // and the monthly sku. Any other checked id, such as -1 when the group is cleared, leaves
        // both unchanged.
        when (checkedId) {
            ViewIds.selected_plan_weekly -> {
                dialog.selectedIndex = 0
                dialog.selectedSku = SubscriptionChoosePlanDialog.weeklySku
            }
            ViewIds.selected_plan_monthly -> {
                dialog.selectedIndex = 1
                dialog.selectedSku = SubscriptionChoosePlanDialog.monthlySku
            }
        }
    }
}
