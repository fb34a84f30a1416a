/*
 * Runs when the subscribe phone field changes, passing its current text to the presenter's
 * checkPhoneNumber. It is skipped when presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class SubscribePhoneChangedAction(private val fragment: SubscribeRestoreWithCarrierFragment) : () -> Unit {

    override fun invoke() {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            // This reads the subscribe field, and requireView throws if the fragment has no view.
            val phone = fragment.requireView().findViewById<TextInputEditText>(ViewIds.subscribe_with_carrier_phone)
            it.checkPhoneNumber(phone.text.toString())
        }
    }
}
