/*
 * On the subscribe click, gathers the subscribe DDD and phone text, the fragment's SKU and the
 * checkbox state, and passes them to the presenter's restoreSubscription. Nothing happens when
 * presenterOf returns null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.drabeza.learning.core.ViewIds

internal class SubscribeClickListener(private val fragment: SubscribeRestoreWithCarrierFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            val ddd = fragment.requireView().findViewById<TextInputEditText>(ViewIds.subscribe_with_carrier_ddd)
            val phone = fragment.requireView().findViewById<TextInputEditText>(ViewIds.subscribe_with_carrier_phone)
            // The SKU comes from the fragment through skuOf, not from a view, so it is whatever
            // the fragment holds at click time.
            val sku = SubscribeRestoreWithCarrierFragment.skuOf(fragment)
            val checkBox = fragment.requireView().findViewById<AppCompatCheckBox>(ViewIds.subscribe_with_carrier_check)

            // The checkbox is read at click time, so its current checked state is what reaches the
            // presenter.
            it.restoreSubscription(ddd.text.toString(), phone.text.toString(), sku, checkBox.isChecked)
        }
    }

}
