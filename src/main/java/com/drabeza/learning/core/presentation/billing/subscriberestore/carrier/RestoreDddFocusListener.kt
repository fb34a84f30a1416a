/*
 * Checks the restore DDD field when it loses focus, passing its text to the presenter's checkDdd.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class RestoreDddFocusListener(private val fragment: SubscribeRestoreWithCarrierFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing, so a value is checked only once the user leaves the field
        // and a presenter exists.
        if (!hasFocus) {
            SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
                val ddd = fragment.requireView().findViewById<TextInputEditText>(ViewIds.restore_with_carrier_ddd)
                it.checkDdd(ddd.text.toString())
            }
        }
    }
}
