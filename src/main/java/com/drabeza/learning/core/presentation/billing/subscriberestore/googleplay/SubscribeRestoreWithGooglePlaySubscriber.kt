/*
 * Handles the outcome of restoring a subscription through Google Play and records each result as a
 * store-restore analytics event with a true or false flag. Success and processing record true,
 * then hand control to the presenter. An invalid response or a failed stream records false, logs
 * the error, shows the restore error and hides loading. Normal completion only hides loading.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay

import android.util.Log
import com.drabeza.learning.core.analytics.events.RestoreSubscriptionEvent
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestoreView

class SubscribeRestoreWithGooglePlaySubscriber(
    private val view: SubscribeRestoreView,
    private val presenter: SubscribeRestorePresenter
) : BaseSubscriber<SubscribeRestoreWithGooglePlayResponse>() {

    private val tag = SubscribeWithGooglePlaySubscriber::class.java.simpleName

    override fun onNext(authenticationResponse: SubscribeRestoreWithGooglePlayResponse) {
        // INVALID goes through onError, so it shares the failure path: the event is recorded as
        // false and the restore error is shown. Success passes the result on even when it is null,
        // because the presenter accepts a nullable value.
        when (authenticationResponse.responseCode) {
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS -> {
                setLoading(true)
                presenter.onSubscriptionResult(authenticationResponse.subscriptionResult)
            }
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.PROCESSING -> {
                setLoading(true)
                presenter.onProcessing()
            }
            SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID -> {
                onError(Exception("Invalid response"))
            }
        }
    }

    // Reports the outcome of the store restore to analytics
    private fun setLoading(isRestore: Boolean) {
        RestoreSubscriptionEvent(AnalyticsEventFactory.RestoreType.Store, isRestore).sendEvent()
    }

    /**
     * Ends the loading state after a stream that finished without error. The failure path in
     * onError hides loading on its own.
     */
    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        setLoading(false)
        Log.e(tag, "Error while restoring with google play", e)
        view.displayRestoreError()
        view.hideLoading()
    }
}
