/*
 * Checks the subscribe phone field when it loses focus, passing its text to the presenter's
 * checkPhoneNumber.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class SubscribePhoneFocusListener(private val fragment: SubscribeRestoreWithCarrierFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing, so a number is checked only once the user leaves the field
        // and a presenter exists.
        if (!hasFocus) {
            SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
                val phone = fragment.requireView().findViewById<TextInputEditText>(ViewIds.subscribe_with_carrier_phone)
                it.checkPhoneNumber(phone.text.toString())
            }
        }
    }

}
