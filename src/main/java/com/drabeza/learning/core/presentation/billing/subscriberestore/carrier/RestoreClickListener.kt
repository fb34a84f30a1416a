/*
 * On a click, reads the restore DDD and phone fields and passes their text to the presenter's
 * checkAndRestore. Nothing happens when presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class RestoreClickListener(private val fragment: SubscribeRestoreWithCarrierFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            // requireView throws when the fragment has no view, so this must only run while the
            // view exists.
            val ddd = fragment.requireView().findViewById<TextInputEditText>(ViewIds.restore_with_carrier_ddd)
            val phone = fragment.requireView().findViewById<TextInputEditText>(ViewIds.restore_with_carrier_phone)

            it.checkAndRestore(ddd.text.toString(), phone.text.toString())
        }
    }

}
