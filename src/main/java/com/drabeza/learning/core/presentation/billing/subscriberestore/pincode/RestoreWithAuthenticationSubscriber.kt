/*
 * Reacts to a pincode resend during restore: a response shows the restore options, and the loading
 * indicator is hidden when the stream ends.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode

import android.util.Log
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView
import rx.Subscriber

class RestoreWithAuthenticationSubscriber(private val view: SubscriptionRestoreView) :
    Subscriber<RestoreWithAuthenticationResponse>() {
    override fun onNext(response: RestoreWithAuthenticationResponse) {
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
            "Error resending pincode during restore", e
        )
    }
}
