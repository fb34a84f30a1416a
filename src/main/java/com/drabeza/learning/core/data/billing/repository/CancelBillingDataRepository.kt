/*
 * Cancels a carrier-billed subscription for a phone number and reports the outcome as one
 * CancelResponse through an RxJava 1 Observable. cancelSubscriptions fetches the subscriptions and
 * starts a sync for each one. It then calls verifySubscriptionToCancelAfterForceSync, which
 * fetches again and passes the set to cancelAllActiveSubscriptions. That method picks the first
 * ACTIVE or TRIAL entry, falling back to the account's subscriptions, and cancelSubscription sends
 * the request through SBS. The user info read once at construction fills every cancel request, and
 * each callback path ends with one onNext followed by onCompleted, never onError.
 */
package com.drabeza.learning.core.data.billing.repository

import android.util.Log
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse
import com.drabeza.learning.core.billing.repository.CancelRepository
import com.drabeza.learning.core.data.billing.model.CancelResponse
import rx.Observable
import rx.Subscriber
import java.util.concurrent.ExecutionException

class CancelBillingDataRepository(val kiwiSDK: KiwiSDK,
                                  val kiwiPurchaseSbs: KiwiPurchaseSbs,
                                  val carrierId: Long)
    : CancelRepository {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * declaration order; declared later, TAG would still be null when the init block logs.
     */
    val TAG: String = CancelBillingDataRepository::class.java.simpleName
    /**
     * Null when the local lookup fails, in which case mountCancelRequest sends null appInstallId
     * and userId.
     */
    val userInfo: UserInfo?

    init {
        // A local var is used because the val property can be assigned only once, after the
        // try/catch has settled its value.
        var userInfo: UserInfo? = null
        try{
            // get() blocks the constructing thread until the lookup finishes; only the two caught
            // exceptions are absorbed, and any other exception leaves the constructor.
            userInfo = kiwiSDK.user().retrieveLocalInformation().get()
        } catch (e: InterruptedException) {
            Log.e(TAG,"Could not initialize userInfo", e)
        } catch (e: ExecutionException) {
            Log.e(TAG,"Could not initialize userInfo", e)
        }

        this.userInfo = userInfo
    }

    /**
     * Go through the subscriptions until it finds one that is subscribed and cancels it.
     * If none is found, the account subscriptions are checked instead.
     * */
    private fun cancelAllActiveSubscriptions(msisdn: Long, set: Set<Subscription>, subscriber: Subscriber<in CancelResponse>) {
        // Follows the set's iteration order, so only the first ACTIVE or TRIAL entry is cancelled
        // even when several qualify.
        for(subscription in set){
            if(isSubscribed(subscription)){
                cancelSubscription(msisdn, subscription.sku, subscriber)
                // Returning here keeps the subscriber to a single response, because the account
                // fallback below would emit a second one.
                return
            }
        }
        // Reached when the given set is empty or has no ACTIVE or TRIAL entry.
        kiwiSDK.account().fetchAccountSubscriptions(object : FetchAccountSubscriptionsListener{
            override fun onSuccess(subscriptions: Set<Subscription>) {
                for(subscription in subscriptions) {
                    if (isSubscribed(subscription)) {
                        cancelSubscription(msisdn, subscription.sku, subscriber)
                        return
                    }
                }
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.SUBSCRIPTION_NOT_FOUND))
                subscriber.onCompleted()
            }

            // A failed account fetch is reported as SUBSCRIPTION_NOT_FOUND rather than as a cancel
            // error.
            override fun onError(response: FetchAccountResponse?) {
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.SUBSCRIPTION_NOT_FOUND))
                subscriber.onCompleted()
                return
            }
        })
    }

    /**
     * Cancel subscription using kiwi SBS
     * */
    private fun cancelSubscription(msisdn: Long, sku: String, subscriber: Subscriber<in CancelResponse>) {
        // Each of the three SBS outcomes maps to exactly one response code and then completes the
        // stream.
        kiwiPurchaseSbs.cancelSubscription(mountCancelRequest(msisdn, sku), object : CarrierBillingOperationCallbackListener<SubscribeResponse>{
            override fun onNetworkUnavailable() {
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE))
                subscriber.onCompleted()
                return
            }

            override fun onError(subscribeResponse: SubscribeResponse) {
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.ERROR_TO_CANCEL))
                subscriber.onCompleted()
                return
            }

            override fun onSuccess(subscribeResponse: SubscribeResponse) {
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.SUCCESS))
                subscriber.onCompleted()
                return
            }
        })
    }

    /**
     * Force sync subscription data with the server
     * */
    internal fun forceSyncSubscription(subscription: Subscription) {
        // Fire-and-forget: all outcomes are ignored and the caller does not wait, so a later fetch
        // may run before the sync finishes.
        kiwiSDK.subscription().syncSubscription(subscription, object : SyncSubscriptionListener{
            override fun onSuccess(subscription: Subscription) {
                // NOOP
            }

            override fun onNetworkUnavailable() {
                // NOOP
            }

            override fun onError() {
                // NOOP
            }
        })
    }

    /**
     * True case there is a subscription ACTIVE or TRIAL
     * **/
    private fun isSubscribed(subscription: Subscription): Boolean =
            SubscriptionStatus.ACTIVE == subscription.subscriptionStatus || SubscriptionStatus.TRIAL == subscription.subscriptionStatus

    /**
     * Create a cancel subscription kiwi object with the required data
     * **/
    private fun mountCancelRequest(msisdn: Long, sku: String): CancelSubscriptionRequest = CancelSubscriptionRequest()
            .withMsisdn(msisdn)
            .withAppInstallId(userInfo?.appInstallId)
            .withUserId(userInfo?.userId)
            .withCarrierId(carrierId)
            .withSku(sku)

    /**
     * Fetch the subscriptions after force sync and cancel an active one
     * **/
    internal fun verifySubscriptionToCancelAfterForceSync(msisdn: Long, subscriber: Subscriber<in CancelResponse>) {
        // A failure of this second fetch yields ERROR_TO_CANCEL, unlike the account-fetch failure,
        // which yields SUBSCRIPTION_NOT_FOUND.
        kiwiSDK.subscription().fetchSubscriptions(object : FetchSubscriptionsListener {
            override fun onSuccess(subscriptions: Set<Subscription>) {
                cancelAllActiveSubscriptions(msisdn, subscriptions, subscriber)
            }

            override fun onError() {
                subscriber.onNext(CancelResponse(responseCode = CancelResponse.ResponseCode.ERROR_TO_CANCEL))
                subscriber.onCompleted()
                return
            }
        })
    }

    /**
     * Cancel the first subscription that is ACTIVE or TRIAL and emit its status.
     * It force syncs every time that it is requested.
     * **/
    override fun cancelSubscriptions(msisdn: Long): Observable<CancelResponse> = Observable.create(Observable.OnSubscribe<CancelResponse> {
        // Each subscription to the returned Observable starts its own fetch, sync and cancel
        // chain.
        subscriber ->  kiwiSDK.subscription().fetchSubscriptions(object : FetchSubscriptionsListener{
            override fun onSuccess(subscriptions: Set<Subscription>) {
                for(subscription in subscriptions) {
                    // The syncs are started one per subscription and not awaited before the second
                    // fetch.
                    forceSyncSubscription(subscription)
                }
                verifySubscriptionToCancelAfterForceSync(msisdn, subscriber)
            }

            override fun onError() {
                // A failed first fetch skips only the sync step; the cancel attempt still
                // proceeds.
                verifySubscriptionToCancelAfterForceSync(msisdn, subscriber)
            }
        })
    })
}
