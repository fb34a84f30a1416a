/*
 * Handles the outcome of subscribing through Google Play. On success the subscription result goes
 * to the presenter, and on processing the presenter is told the purchase is pending. An invalid
 * response or a failed stream is logged and shown on the view as a subscribe error. Unlike the
 * restore subscriber, it records no analytics event.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay

import android.util.Log
import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestoreView

class SubscribeWithGooglePlaySubscriber(
    private val view: SubscribeRestoreView,
    private val presenter: SubscribeRestorePresenter
) : BaseSubscriber<SubscribeRestoreWithGooglePlayResponse>() {

    private val tag = SubscribeWithGooglePlaySubscriber::class.java.simpleName

    override fun onNext(authenticationResponse: SubscribeRestoreWithGooglePlayResponse) {
        when (authenticationResponse.responseCode) {
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS  -> {
                presenter.onSubscriptionResult(authenticationResponse.subscriptionResult)
            }
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.PROCESSING  -> presenter.onProcessing()
            // Sending INVALID through onError gives it the same log entry and subscribe error as a
            // failed stream.
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID  -> {
                onError(Exception("Invalid response"))
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e(tag, "Error while subscribing with google play", e)
        view.onSubscribeError()
    }
}
