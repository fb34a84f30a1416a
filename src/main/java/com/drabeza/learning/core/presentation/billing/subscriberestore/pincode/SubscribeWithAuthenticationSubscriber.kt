/*
 * Reacts to a pincode resend during subscription: a response shows the restore options, and the
 * loading indicator is hidden when the stream ends.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode

import android.util.Log
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView
import rx.Subscriber

class SubscribeWithAuthenticationSubscriber(private val view: SubscriptionRestoreView) :
    Subscriber<SubscribeAuthenticationResponse>() {
    override fun onNext(response: SubscribeAuthenticationResponse) {
        view.showRestoreOptions()
    }

    override fun onCompleted() {
        view.hideLoading()
    }

    /**
     * A terminal failure replaces onCompleted, so loading is hidden here too; the error is only
     * logged, and no message is shown.
     */
    override fun onError(e: Throwable) {
        view.hideLoading()
        Log.e(
            this.TAG,
            "Error resending pincode during subscription", e
        )
    }
}
