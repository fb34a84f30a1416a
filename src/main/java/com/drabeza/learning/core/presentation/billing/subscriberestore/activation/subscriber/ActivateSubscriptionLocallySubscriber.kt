/*
 * Turns the Boolean result of a local subscription activation into ActivationView callbacks. True
 * calls onActivationSuccess, while false and a stream error both call onActivationError and write
 * a log entry.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.activation.subscriber

import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.ActivationView

class ActivateSubscriptionLocallySubscriber(private val view: ActivationView) : BaseSubscriber<Boolean>() {

    private val TAG: String = ActivateSubscriptionLocallySubscriber::class.java.simpleName

    override fun onError(e: Throwable) {
        view.onActivationError()
        Log.e(TAG, "Error while activating subscription locally", e)
    }

    override fun onNext(success: Boolean) {
        if (success) {
            view.onActivationSuccess()
        } else {
            // A false result is treated like an error, but it is logged without a stack trace.
            view.onActivationError()
            Log.e(TAG, "Error while activating subscription locally")
        }
    }

}
