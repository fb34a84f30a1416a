/*
 * Runs when the restore phone field changes, passing its current text to the presenter's
 * checkPhoneNumber. It is skipped when presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class RestorePhoneChangedAction(private val fragment: SubscribeRestoreWithCarrierFragment) : () -> Unit {

    override fun invoke() {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            // requireView throws when the fragment has no view, so the action must not fire after
            // the view is destroyed.
            val phone = fragment.requireView().findViewById<TextInputEditText>(ViewIds.restore_with_carrier_phone)
            it.checkPhoneNumber(phone.text.toString())
        }
    }

}
