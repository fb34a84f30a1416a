/*
 * Handles taps on the subscribe resend link by calling the presenter's
 * subscribeWithAuthentication; a tap is ignored while the presenter is null.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode2

import android.view.View

internal class SubscribeResendClickListener(private val fragment: SubscribeRestorePincodeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenterOf = SubscribeRestorePincodeFragment.presenterOf(this.fragment)
        if (presenterOf != null) {
            presenterOf.subscribeWithAuthentication()
        }
    }
}
