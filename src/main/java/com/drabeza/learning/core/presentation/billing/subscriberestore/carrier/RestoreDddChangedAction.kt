/*
 * Runs when the restore DDD field changes, passing its current text to the presenter's checkDdd.
 * It is skipped when presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class RestoreDddChangedAction(private val fragment: SubscribeRestoreWithCarrierFragment) : () -> Unit {

    override fun invoke() {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            // The field is looked up again on every call, and requireView throws if the view is
            // gone.
            val ddd = fragment.requireView().findViewById<TextInputEditText>(ViewIds.restore_with_carrier_ddd)
            it.checkDdd(ddd.text.toString())
        }
    }
}
