/*
 * Runs when the subscribe DDD field changes, passing its current text to the presenter's checkDdd.
 * It is skipped when presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class SubscribeDddChangedAction(private val fragment: SubscribeRestoreWithCarrierFragment) : () -> Unit {

    override fun invoke() {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            // This reads the subscribe field, not the restore one, though both feed the same
            // checkDdd.
            val ddd = fragment.requireView().findViewById<TextInputEditText>(ViewIds.subscribe_with_carrier_ddd)
            it.checkDdd(ddd.text.toString())
        }
    }
}
