/*
 * Wraps the Google Play subscribe and restore flows in RxJava 1 Observables. Each flow emits one
 * SubscribeRestoreWithGooglePlayResponse tagged with the requested sku and then completes, or
 * fails with SubscribeWithGooglePlayException. The constructor initializes the purchase SDK with
 * the public key and the activity, so that setup is done before either flow can run. Restore is
 * posted to the activity's UI thread, while subscribe launches the purchase flow on whichever
 * thread subscribes, and every subscription starts a new flow.
 */
package com.drabeza.learning.core.data.billing.repository

import androidx.fragment.app.FragmentActivity
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult
import com.drabeza.learning.core.billing.repository.GooglePlayBillingRepository
import com.drabeza.learning.core.data.billing.exception.SubscribeWithGooglePlayException
import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import rx.Observable

class GooglePlayDataBillingRepository(val kiwiSDK: KiwiSDK,
                                      val kiwiPurchaseGooglePlay: KiwiPurchaseGooglePlay,
                                      val activity: FragmentActivity?,
                                      applicationPublicKey: String) : GooglePlayBillingRepository {

    init{
        // Runs once per repository instance and receives the activity even when it is null.
        kiwiPurchaseGooglePlay.initializeSDK(applicationPublicKey, activity, false)
    }

    /**
     * invoke google play to restore subscription
     * **/
    override fun restoreWithGooglePlay(sku: String): Observable<SubscribeRestoreWithGooglePlayResponse>
            = Observable.create(Observable.OnSubscribe<SubscribeRestoreWithGooglePlayResponse> {
        subscriber ->
        activity?.runOnUiThread {
            kiwiPurchaseGooglePlay.restoreSubscription(sku, object : GooglePlayRestoreSubscriptionCallback {
                override fun onSuccess(subscriptionResult: SubscriptionResult?) {
                    subscriber.onNext(SubscribeRestoreWithGooglePlayResponse(subscriptionResult = subscriptionResult,
                            responseCode = SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS,
                            sku = sku))
                    subscriber.onCompleted()
                }

                override fun onInvalid(subscriptionResult: SubscriptionResult?) {
                    subscriber.onNext(SubscribeRestoreWithGooglePlayResponse(subscriptionResult = subscriptionResult,
                            responseCode = SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID,
                            sku = sku))
                    subscriber.onCompleted()
                }

                // A processing failure is signalled through onError rather than as a response
                // code, so subscribers need an error handler.
                override fun onErrorProcessing() {
                    subscriber.onError(SubscribeWithGooglePlayException("Error while restoring with google play"))
                }

                // PROCESSING is emitted with a null result and completes the stream, so the caller
                // sees only the pending state and no later final result.
                override fun onProcessing() {
                    subscriber.onNext(SubscribeRestoreWithGooglePlayResponse(subscriptionResult = null,
                            responseCode = SubscribeRestoreWithGooglePlayResponse.ResponseCode.PROCESSING,
                            sku = sku))
                    subscriber.onCompleted()
                }

            });
        }
    })


    /**
     * invoke google play to subscribe a sku
     * **/
    override fun subscribeWithGooglePlay(sku: String, requestCode: Int, payload: String?): Observable<SubscribeRestoreWithGooglePlayResponse> =
        Observable.create(Observable.OnSubscribe<SubscribeRestoreWithGooglePlayResponse> {
            // The activity, request code and payload are passed to the purchase flow unchanged,
            // and the activity may be null.
            subscriber ->
                kiwiPurchaseGooglePlay.launchSubscriptionPurchaseFlow(activity, sku, requestCode, payload, object : GooglePlaySubscriptionFlowFinishedListener{

                    override fun onSuccess(subscriptionResult: SubscriptionResult?) {
                        subscriber.onNext(SubscribeRestoreWithGooglePlayResponse(subscriptionResult = subscriptionResult,
                                responseCode = SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS,
                                sku = sku))
                        subscriber.onCompleted()
                    }


                    // An invalid purchase is still a normal emitted value, not an error.
                    override fun onInvalid(subscriptionResult: SubscriptionResult?) {
                        subscriber.onNext(SubscribeRestoreWithGooglePlayResponse(subscriptionResult = subscriptionResult,
                                responseCode = SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID,
                                sku = sku))
                        subscriber.onCompleted()
                    }

                    // The SDK's onError carries no detail, so the exception holds only this fixed
                    // message.
                    override fun onError() {
                        subscriber.onError(SubscribeWithGooglePlayException("Error while subscribing with google play"))
                    }

                });
        })
}
