/*
 * On a click, asks the fragment's presenter to dismiss, and does nothing when presenterOf returns
 * null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.view.View

internal class ActionClickListener(private val fragment: SubscribeRestoreWithCarrierFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        SubscribeRestoreWithCarrierFragment.presenterOf(fragment)?.let {
            it.onDismiss()
        }
    }

}
