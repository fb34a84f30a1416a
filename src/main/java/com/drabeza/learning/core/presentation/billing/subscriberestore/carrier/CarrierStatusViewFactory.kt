/*
 * Acts as a no-argument function that builds a new ConflictPlanDialog on each call, from the
 * fragment's current context with the fragment itself.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import com.drabeza.learning.core.presentation.billing.status.view.ConflictPlanDialog

internal class CarrierStatusViewFactory(private val fragment: SubscribeRestoreWithCarrierFragment) : () -> ConflictPlanDialog {

    override fun invoke(): ConflictPlanDialog {
        return ConflictPlanDialog(fragment.context, fragment)
    }
}
