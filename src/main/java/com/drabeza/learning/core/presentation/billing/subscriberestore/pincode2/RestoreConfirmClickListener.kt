/*
 * Handles taps on the restore section's confirm button. It reads the text from the restore pincode
 * input and passes it to the fragment's presenter, and does nothing while no presenter exists.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode2

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class RestoreConfirmClickListener(private val fragment: SubscribeRestorePincodeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenterOf = SubscribeRestorePincodeFragment.presenterOf(this.fragment)
        if (presenterOf != null) {
            presenterOf.restoreWithPincode((this.fragment.requireView().findViewById<View>(ViewIds.restore_pincode_input) as TextInputEditText).text.toString())
        }
    }
}
