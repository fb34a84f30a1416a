/*
 * Implements the app's billing repository on top of the Kiwi SDK, its carrier billing provider
 * (KiwiPurchaseSbs), and the billing and auth modules. Callback-based SDK calls are wrapped in
 * RxJava 1 Observables and Singles, and provider statuses are mapped to app response codes; most
 * paths emit one response value and then complete. A successful subscribe or restore stores the
 * MSISDN in BillingSettings, and the subscribe and pincode-restore paths also link the
 * subscription to the user's account. Local activation writes flags that verifySubscriptionActive
 * reads back before checking server time and then the provider. userInfo is read once at
 * construction and used by every request builder.
 */
package com.drabeza.learning.core.data.billing.repository

import android.util.Log
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.domain.entities.ActiveSubscriptionInfo
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.IsAnySubscriptionActiveResponse
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSubscribeRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse
import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.billing.repository.SubscriptionInfo
import com.drabeza.learning.core.data.base.remote.FindCarrierAPI
import com.drabeza.learning.core.data.billing.exception.VerifySubscriptionActiveException
import com.drabeza.learning.core.data.billing.mapper.mapToSubscriptionInfo
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse
import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.model.VerifySubscriptionActiveResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.input.TAG
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscriber

/**
 * carrierId is both stamped on every provider request and compared with the carrier lookup in
 * subscribeWithAuthentication. availableSkus is only read when the provider says the number is
 * already subscribed to another SKU.
 */
class BillingDataRepository(
        private val kiwiSDK: KiwiSDK,
        private val kiwiPurchaseSbs: KiwiPurchaseSbs,
        private val carrierId: Long,
        private val availableSkus: List<String>?,
        private val billingModule: BillingModule,
        private val authModule: AuthModule) : BillingRepository {

    companion object {
        /**
         * Passed as the timeout to authenticated subscribe and to both restore calls.
         * subscribeWithPincode takes no timeout argument.
         */
        const val SUBSCRIBE_TIMEOUT_IN_SECONDS = 8
    }

    /**
     * Filled once while the repository is constructed, by blocking on the SDK's Future.
     * Interruption or execution failure is logged and leaves it null, so the request builders then
     * send null app-install and user ids. Any other exception from the call is not caught and
     * escapes the constructor.
     */
    val userInfo: UserInfo? =
            try {
                kiwiSDK.user().retrieveLocalInformation().get()
            } catch (e: InterruptedException) {
                Log.e(this.TAG, "Could not initialize userInfo", e)
                null
            } catch (e: ExecutionException) {
                Log.e(this.TAG, "Could not initialize userInfo", e)
                null
            }

    /**
     * The result comes from findAnySubscriptionActive, so a logged-out user or any non-found
     * response reaches the Single as an error, not as an empty value.
     */
    override fun fetchCurrentSubscriptionInfo(): Single<SubscriptionInfo> {
        return findAnySubscriptionActive()
                .map { it.mapToSubscriptionInfo() }
    }

    /**
     * Blocks on the billing module inside create, so the thread depends on the scheduler the
     * caller subscribes on. A failed check is reported as false, never as an error.
     */
    override fun isAnySubscriptionActive(): Single<Boolean> {
        return Single.create<Boolean> { subscriber ->
            when (val response = billingModule.isAnySubscriptionActive().blockingGet()) {
                is IsAnySubscriptionActiveResponse.Yes -> subscriber.onSuccess(true)
                is IsAnySubscriptionActiveResponse.No -> subscriber.onSuccess(false)
                is IsAnySubscriptionActiveResponse.ErrorCheckingIsAnySubscriptionActive -> subscriber.onSuccess(false)
            }
        }
    }

    /**
     * fromCallable defers the writes until subscription. Nothing is stored if the Observable is
     * never subscribed, and each new subscription writes again and emits true.
     */
    override fun activateSubscriptionLocally(subscription: Subscription, billingSettings: BillingSettings) = Observable.fromCallable {
        activateSubscriptionLocallyForExpirationDate(billingSettings, subscription.expiresAt, subscription.activatedAt)
        return@fromCallable true
    }

    /**
     * The activation time is the current clock and the expiry is that time plus
     * TimeUnit.HOURS.toMillis(1), which is 3,600,000 ms.
     */
    override fun activateSubscriptionLocallyForOneDay(billingSettings: BillingSettings) = Observable.fromCallable {
        val expiresAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1)
        activateSubscriptionLocallyForExpirationDate(billingSettings, expiresAt, System.currentTimeMillis())
        return@fromCallable true
    }

    /**
     * Checks the MSISDN's carrier first, then starts the provider's authenticated subscribe. Each
     * provider callback emits exactly one SubscribeAuthenticationResponse and completes, except
     * onError, which defers to onSubscribeError. A lookup exception is sent through onError of the
     * stream instead.
     */
    override fun subscribeWithAuthentication(msisdn: Long, sku: String, billingSettings: BillingSettings)
            = Observable.create<SubscribeAuthenticationResponse>(create@ { subscriber ->
        try {
            // execute() runs the lookup synchronously on the subscribing thread, so this
            // Observable must not be subscribed on the main thread.
            val findCarrierAPI = FindCarrierAPI.Builder().build()
            val carrierResponse = findCarrierAPI.findCarrier(msisdn.toString()).execute().body()
            val carrierIdStr = carrierResponse?.carrierId

            // A missing body or carrier id, or a carrier that differs from the configured
            // carrierId, stops the flow before any provider call. The result is reported as a
            // normal value with ERROR_INVALID_CARRIER, not as a stream error.
            if (carrierIdStr == null || carrierIdStr != carrierId) {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_CARRIER, msisdn, sku))
                subscriber.onCompleted()
                return@create
            }
        } catch (e: Exception) {
            subscriber.onError(e)
            return@create
        }

        // Built from mountSubscribeRequest, so userInfo ids and carrierId ride along with the
        // MSISDN and SKU.
        kiwiPurchaseSbs.subscribeWithAuthentication(mountSubscribeRequest(msisdn, sku), SUBSCRIBE_TIMEOUT_IN_SECONDS, object : AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> {
            override fun onMissingReceiveSMSPermission() {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION, msisdn, sku))
                subscriber.onCompleted()
            }

            override fun onNetworkUnavailable() {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn, sku))
                subscriber.onCompleted()
            }

            override fun onTimeout() {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.TIMEOUT, msisdn, sku))
                subscriber.onCompleted()
            }

            override fun onError(subscribeResponse: SubscribeResponse) {
                onSubscribeError(msisdn, sku, subscribeResponse, subscriber)
            }

            override fun onSuccess(subscribeResponse: SubscribeResponse) {
                saveCurrentMsisdn(billingSettings, msisdn)
                // get() blocks this callback until account linking finishes. Its result is not
                // inspected, so success is emitted whatever the link status.
                linkSubscriptionWithAccount(subscribeResponse.subscription.id).get()
                subscriber.onNext(SubscribeAuthenticationResponse(subscribeResponse, SubscribeAuthenticationResponse.ResponseCode.SUCCESS, msisdn, sku))
                subscriber.onCompleted()
            }
        })
    })

    /**
     * Same shape as subscribeWithAuthentication, but without the carrier lookup, timeout or
     * SMS-permission callbacks. The user-entered pincode is passed straight to the provider.
     */
    override fun subscribeWithPincode(msisdn: Long, pincode: String, sku: String, billingSettings: BillingSettings)
            = Observable.create<SubscribeAuthenticationResponse>(create@{ subscriber ->
        kiwiPurchaseSbs.subscribeWithPincode(mountSubscribeRequest(msisdn, sku), pincode, object : CarrierBillingOperationCallbackListener<SubscribeResponse> {
            override fun onNetworkUnavailable() {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn, sku))
                subscriber.onCompleted()
            }

            override fun onError(subscribeResponse: SubscribeResponse) {
                onSubscribeError(msisdn, sku, subscribeResponse, subscriber)
            }

            override fun onSuccess(subscribeResponse: SubscribeResponse) {
                saveCurrentMsisdn(billingSettings, msisdn)
                // Linking is awaited before success is emitted. The MSISDN is saved first, so it
                // is stored even if linking blocks for a long time.
                linkSubscriptionWithAccount(subscribeResponse.subscription.id).get()
                subscriber.onNext(SubscribeAuthenticationResponse(subscribeResponse, SubscribeAuthenticationResponse.ResponseCode.SUCCESS, msisdn, sku))
                subscriber.onCompleted()
            }
        })
    })

    /**
     * An empty skusToCancel means a single known SKU (skuInSBS) is cancelled. Otherwise every
     * listed SKU is tried in turn. Both paths resubscribe with authentication on the given
     * schedulers once a cancel succeeds.
     */
    override fun changePlanWithAuthentication(msisdn: Long, skuSelected: String, skuInSBS: String, skusToCancel: List<String>, billingSettings: BillingSettings, subscribeScheduler: Scheduler, observeScheduler: Scheduler): Observable<SubscribeAuthenticationResponse> {
        return if (skusToCancel.isEmpty()) {
            cancelOtherPlanAndSubscribeToSelectedPlan(msisdn, skuSelected, skuInSBS, billingSettings, subscribeScheduler, observeScheduler)
        } else {
            // Copied to a mutable list because the helper removes entries as it issues cancels,
            // and the caller's list must stay untouched.
            cancelAllPossiblePlansAndSubscribeToSelectedPlan(msisdn, skuSelected, skusToCancel.toMutableList(), billingSettings, subscribeScheduler, observeScheduler)
        }
    }

    /**
     * Local check first: a missing flag or expiry date means no subscription. If both are present,
     * the expiry is compared against server time, and only an expiry more than a day past triggers
     * the provider sync.
     */
    fun verifySubscriptionActive(billingSettings: BillingSettings) = Observable.create<VerifySubscriptionActiveResponse>(create@{ subscriber ->
        try {
            // A missing or unparseable flag reads as false.
            val hasSubscription = BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION)?.toBoolean() ?: false
            val expirationDateInMillis = BillingSettings.read(BillingSettings.Key.SUBSCRIPTION_EXPIRATION_DATE)

            if (!hasSubscription || expirationDateInMillis == null) {
                subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_DOES_NOT_EXISTS)
                subscriber.onCompleted()
                return@create
            }

            // Throws NumberFormatException for a non-numeric stored value, which the surrounding
            // catch turns into onError.
            val expirationDate = expirationDateInMillis.toLong()
            verifySubscriptionExpiredLocal(expirationDate, subscriber)
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    })

    /**
     * Restores via pincode with the shared timeout. On success the subscription is linked to the
     * account first, and the link result decides the emitted code.
     */
    override fun restoreWithPincode(msisdn: Long, pincode: String, billingSettings: BillingSettings): Observable<RestoreWithPincodeResponse> {
        return Observable.create<RestoreWithPincodeResponse>(create@{ subscriber ->
            kiwiPurchaseSbs.restoreSubscriptionWithPinCode(mountRestoreRequest(msisdn), pincode, SUBSCRIBE_TIMEOUT_IN_SECONDS, object : CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> {
                override fun onNetworkUnavailable() {
                    subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn))
                    subscriber.onCompleted()
                }

                override fun onError(subscribeResponse: RestoreSubscriptionResponse) {
                    onRestoreWithPincodeError(subscriber, subscribeResponse, msisdn)
                }

                override fun onSuccess(subscribeResponse: RestoreSubscriptionResponse) {
                    // Blocks the callback on the link Future. Linking runs even when the restored
                    // subscription turns out not to be active.
                    val linkResponse = linkSubscriptionWithAccount(subscribeResponse.subscription.id).get()

                    // Only ACTIVE or TRIAL subscriptions are treated as restorable; any other
                    // status skips the link result entirely.
                    if (isSubscribed(subscribeResponse.subscription)) {
                        when (linkResponse.linkSubscriptionWithAccountResultStatus) {
                            LinkSubscriptionWithAccountResultStatus.SUCCESS, LinkSubscriptionWithAccountResultStatus.SUCCESS_SUBSCRIPTION_ALREADY_LINKED -> {
                                saveCurrentMsisdn(billingSettings, msisdn)
                                subscriber.onNext(RestoreWithPincodeResponse(subscribeResponse, RestoreWithPincodeResponse.ResponseCode.SUCCESS, msisdn))
                                subscriber.onCompleted()
                                return
                            }
                            LinkSubscriptionWithAccountResultStatus.ERROR_LINK_BLOCKED_BY_LIMIT -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.FAILED_TO_LINK_SUBSCRIPTION -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.ERROR_INVALID_PARAMETERS -> {
                            }
                            // A connection failure during linking is reported as
                            // ERROR_NETWORK_UNAVAILABLE. The other non-success link statuses fall
                            // through to the error mapping below.
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_CONNECTION_FAILURE -> {
                                subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn))
                                subscriber.onCompleted()
                                return
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_INVALID_TOKEN -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_PARSING_RESPONSE -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_NOT_FOUND -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION -> {
                            }
                            LinkSubscriptionWithAccountResultStatus.UNKNOWN_ERROR -> {
                            }
                        }
                        // Reached for every link status except success and connection failure. The
                        // code comes from the restore response's own status, not the link status.
                        onRestoreWithPincodeError(subscriber, subscribeResponse, msisdn)
                    } else {
                        subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND, msisdn))
                    }
                }
            })
        })
    }

    /**
     * Differs from the pincode path: the MSISDN is also passed for SMS authentication, and on
     * success only the MSISDN is saved, with no account linking.
     */
    override fun restoreWithAuthentication(msisdn: Long, billingSettings: BillingSettings): Observable<RestoreWithAuthenticationResponse> {
        return Observable.create<RestoreWithAuthenticationResponse>(create@{ subscriber ->
            kiwiPurchaseSbs.restoreSubscriptionWithAuthentication(mountRestoreRequest(msisdn), msisdn, SUBSCRIBE_TIMEOUT_IN_SECONDS, object : AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> {
                override fun onMissingReceiveSMSPermission() {
                    subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION, msisdn))
                    subscriber.onCompleted()
                }

                override fun onNetworkUnavailable() {
                    subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn))
                    subscriber.onCompleted()
                }

                override fun onTimeout() {
                    subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.TIMEOUT, msisdn))
                    subscriber.onCompleted()
                }

                override fun onError(subscribeResponse: RestoreSubscriptionResponse) {
                    onRestoreWithAuthenticationError(subscriber, subscribeResponse, msisdn)
                }

                override fun onSuccess(subscribeResponse: RestoreSubscriptionResponse) {
                    saveCurrentMsisdn(billingSettings, msisdn)
                    subscriber.onNext(RestoreWithAuthenticationResponse(subscribeResponse, RestoreWithAuthenticationResponse.ResponseCode.SUCCESS, msisdn))
                    subscriber.onCompleted()
                }
            })
        })
    }

    /**
     * Each of the three request builders copies userInfo ids and carrierId the same way, so a null
     * userInfo yields null ids in every request.
     */
    internal fun mountSubscribeRequest(msisdn: Long, sku: String): SubscribeRequest {
        return SubscribeRequest(BaseSubscribeRequest.SubscribeMethod.SUBSCRIBE)
                .withMsisdn(msisdn)
                .withAppInstallId(userInfo?.appInstallId)
                .withUserId(userInfo?.userId)
                .withSku(sku)
                .withCarrierId(carrierId)
    }

    /**
     * A restore request carries no SKU, so the provider restores whatever is registered for this
     * MSISDN and carrier.
     */
    internal fun mountRestoreRequest(msisdn: Long): RestoreSubscriptionRequest {
        return RestoreSubscriptionRequest(BaseSubscribeRequest.SubscribeMethod.RESTORE)
                .withMsisdn(msisdn)
                .withAppInstallId(userInfo?.appInstallId)
                .withUserId(userInfo?.userId)
                .withCarrierId(carrierId)
    }

    /**
     * skuInSBS is the SKU as registered with the provider, which can differ from the SKU the user
     * selected.
     */
    internal fun mountCancelRequest(msisdn: Long, skuInSBS: String): CancelSubscriptionRequest {
        return CancelSubscriptionRequest()
                .withMsisdn(msisdn)
                .withAppInstallId(userInfo?.appInstallId)
                .withUserId(userInfo?.userId)
                .withCarrierId(carrierId)
                .withSku(skuInSBS)
    }

    /**
     * Turns a provider subscribe error into a single emitted response. Only a registration under
     * another SKU carries extra data for a plan change; the rest map to fixed codes and complete.
     */
    internal fun onSubscribeError(msisdn: Long, sku: String, subscribeResponse: SubscribeResponse, subscriber: Subscriber<in SubscribeAuthenticationResponse>) {
        when (subscribeResponse.status) {
            // Passes the raw response on so the plan-change branch can report it.
            ResponseStatus.SUBSCRIPTION_ALREADY_REGISTERED_TO_OTHER_SKU -> {
                onSubscriptionRegisteredToOtherSku(msisdn, sku, subscribeResponse, subscriber)
            }
            ResponseStatus.INVALID_PINCODE -> {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE, msisdn, sku))
                subscriber.onCompleted()
            }
            else -> {
                subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_GENERAL, msisdn, sku))
                subscriber.onCompleted()
            }
        }
    }

    /**
     * Decides whether a plan change needs one cancel or several. The emitted skuInSbs or
     * skusToCancel matches the parameters of changePlanWithAuthentication. For example,
     * availableSkus [a, b] and sku a leave [b], which gives ONLY_TWO_SKUS with skuInSbs b. [a, b,
     * c] leaves [b, c], which gives MORE_THAN_TWO_SKUS with skusToCancel [b, c].
     */
    private fun onSubscriptionRegisteredToOtherSku(msisdn: Long, sku: String, subscribeResponse: SubscribeResponse, subscriber: Subscriber<in SubscribeAuthenticationResponse>) {
        // Copying keeps the constructor list intact; remove drops only the first matching entry.
        val mutableSkuList = availableSkus?.toMutableList()
        mutableSkuList?.remove(sku)

        // Exactly one remaining SKU means the existing registration must be that SKU. Zero or
        // several remaining fall to the other branch.
        if (mutableSkuList != null && mutableSkuList.size == 1) {
            subscriber.onNext(SubscribeAuthenticationResponse(subscribeResponse, SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS, msisdn, sku, skuInSbs = mutableSkuList[0]))
            subscriber.onCompleted()
        } else {
            // The emitted value depends on availableSkus: when it is null, the let yields null and
            // that null is what gets emitted.
            subscriber.onNext(mutableSkuList?.let {
                SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS, msisdn, sku, skusToCancel = it)
            })
            subscriber.onCompleted()
        }
    }

    /**
     * Issues cancel requests for the listed SKUs, removing each from the shared list as it is
     * sent. The first successful cancel sets success and chains into subscribeWithAuthentication.
     * Failure responses are emitted only when success is still false and the list has been
     * emptied.
     */
    private fun cancelAllPossiblePlansAndSubscribeToSelectedPlan(msisdn: Long, skuSelected: String, skusToCancel: MutableList<String>, billingSettings: BillingSettings, subscribeScheduler: Scheduler, observeScheduler: Scheduler): Observable<SubscribeAuthenticationResponse> {
        return Observable.create<SubscribeAuthenticationResponse>(create@{ subscriber ->
            val waitForResponseSemaphore = Object()
            synchronized(waitForResponseSemaphore) {
                var success = false
                // success is captured by the callbacks, so a success arriving during the loop
                // makes later iterations return without sending more cancels.
                for (subToCancel in skusToCancel) {
                    if (!success) {
                        // Removing before the call means skusToCancel.isEmpty() in a callback
                        // signals that no further cancel is queued.
                        skusToCancel.remove(subToCancel)
                        kiwiPurchaseSbs.cancelSubscription(mountCancelRequest(msisdn, subToCancel), object : CarrierBillingOperationCallbackListener<SubscribeResponse> {
                            override fun onNetworkUnavailable() {
                                synchronized(waitForResponseSemaphore) {
                                    waitForResponseSemaphore.notifyAll()
                                }
                                // Network and error callbacks emit only in this state, so earlier
                                // failures are silent while another cancel is still queued.
                                if (!success && skusToCancel.isEmpty()) {
                                    subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn, skuSelected))
                                    subscriber.onCompleted()
                                }
                            }

                            override fun onError(subscribeResponse: SubscribeResponse) {
                                synchronized(waitForResponseSemaphore) {
                                    waitForResponseSemaphore.notifyAll()
                                }
                                if (!success && skusToCancel.isEmpty()) {
                                    subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_TO_CANCEL, msisdn, skuSelected))
                                    subscriber.onCompleted()
                                }
                            }

                            // success is set before notifying, so the loop and the remaining
                            // callbacks see that a cancel worked.
                            override fun onSuccess(subscribeResponse: SubscribeResponse) {
                                success = true
                                synchronized(waitForResponseSemaphore) {
                                    waitForResponseSemaphore.notifyAll()
                                }
                                // The same subscriber receives the subscribe result, so the
                                // caller's stream ends with the subscribe response, not a cancel
                                // response.
                                subscribeWithAuthentication(msisdn, skuSelected, billingSettings)
                                        .subscribeOn(subscribeScheduler)
                                        .observeOn(observeScheduler)
                                        .subscribe(subscriber)
                            }
                        })
                    } else {
                        return@create
                    }
                }
                // Blocks until one of the cancel callbacks notifies
                waitForResponseSemaphore.wait()
            }
        })
    }

    /**
     * Single-cancel plan change: any cancel failure is reported with skuSelected, since that is
     * the SKU the user was moving to.
     */
    private fun cancelOtherPlanAndSubscribeToSelectedPlan(msisdn: Long, skuSelected: String, skuInSBS: String, billingSettings: BillingSettings, subscribeScheduler: Scheduler, observeScheduler: Scheduler): Observable<SubscribeAuthenticationResponse> {
        return rx.Observable.create<SubscribeAuthenticationResponse>(create@{ subscriber ->
            kiwiPurchaseSbs.cancelSubscription(mountCancelRequest(msisdn, skuInSBS), object : CarrierBillingOperationCallbackListener<SubscribeResponse> {
                override fun onNetworkUnavailable() {
                    subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, msisdn, skuSelected))
                    subscriber.onCompleted()
                }

                override fun onError(subscribeResponse: SubscribeResponse) {
                    subscriber.onNext(SubscribeAuthenticationResponse(null, SubscribeAuthenticationResponse.ResponseCode.ERROR_TO_CANCEL, msisdn, skuSelected))
                    subscriber.onCompleted()
                }

                // Resubscribes only after the provider confirms the cancel. The subscribe flow
                // does its own carrier check and linking.
                override fun onSuccess(subscribeResponse: SubscribeResponse) {
                    subscribeWithAuthentication(msisdn, skuSelected, billingSettings)
                            .subscribeOn(subscribeScheduler)
                            .observeOn(observeScheduler)
                            .subscribe(subscriber)
                }
            })
        })
    }

    /**
     * Requires a logged-in user, then asks the billing module. Only ActiveSubscriptionFound
     * succeeds; every other case fails with the same "Subscription not found" message, so callers
     * cannot tell them apart.
     */
    private fun findAnySubscriptionActive(): Single<ActiveSubscriptionInfo> {
        return Single.create<ActiveSubscriptionInfo>(create@{ subscriber ->
            try {
                // Both blockingGet calls block the subscribing thread.
                val isLogged = authModule.isUserLogged().blockingGet()
                if (isLogged) {
                    val response = billingModule.fetchActiveSubscriptionInfo().blockingGet()
                    // Unregistered subscriptions and lookup errors are deliberately reported the
                    // same as not found.
                    when (response) {
                        is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound -> subscriber.onSuccess(response.activeSubscriptionInfo)
                        is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound -> subscriber.onError(Exception("Subscription not found"))
                        is FetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound -> subscriber.onError(Exception("Subscription not found"))
                        is FetchActiveSubscriptionInfoResponse.ErrorCheckingActiveSubscription -> subscriber.onError(Exception("Subscription not found"))
                    }
                } else {
                    subscriber.onError(Exception("Subscription not found"))
                }
            } catch (throwable: Throwable) {
                // Avoids signalling a subscriber that has already unsubscribed.
                if (!subscriber.isUnsubscribed) {
                    subscriber.onError(throwable)
                }
            }
        })
    }

    /**
     * Stored as a string under SUBSCRIPTION_MSISDN, overwriting any earlier number.
     */
    private fun saveCurrentMsisdn(billingSettings: BillingSettings, msisdn: Long) {
        billingSettings.write(BillingSettings.Key.SUBSCRIPTION_MSISDN, msisdn.toString())
    }

    /**
     * Returns the SDK Future unresolved. Every caller in this class blocks on get() inside a
     * provider callback.
     */
    internal fun linkSubscriptionWithAccount(subscriptionID: Long): Future<LinkSubscriptionWithAccountResponse> {
        return kiwiSDK.account().linkSubscriptionWithAccount(subscriptionID)
    }

    /**
     * TRIAL counts as subscribed alongside ACTIVE, both for restore and for expiry verification.
     */
    internal fun isSubscribed(subscription: Subscription): Boolean {
        return subscription.subscriptionStatus === SubscriptionStatus.ACTIVE || subscription.subscriptionStatus === SubscriptionStatus.TRIAL
    }

    /**
     * Prefers provider server time over the device clock. If the time service fails, the device's
     * current Date is used instead.
     */
    private fun verifySubscriptionExpiredLocal(expireAtMillis: Long, subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        val expiredDate = Date(expireAtMillis)
        // The listener completes the verification chain, so the result is emitted from the SDK
        // callback thread.
        kiwiSDK.services().retrieveDateTime(object : RetrieveDateTimeListener {
            override fun onError() {
                verifySubscriptionActiveWithDate(Date(), expiredDate, subscriber)
            }

            override fun onSuccess(dateTimeResponse: DateTimeResponse?) {
                verifySubscriptionActiveWithDate(dateTimeResponse?.currentDateTime, expiredDate, subscriber)
            }
        })
    }

    /**
     * A null server date (a success with no body or no time) throws NullPointerException from
     * within the callback.
     */
    private fun verifySubscriptionActiveWithDate(serverDate: Date?, expiredDate: Date, subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        if (serverDate == null) {
            throw NullPointerException()
        }

        // Truncating integer division means an expiry 23 hours in the past gives -82,800,000 /
        // 86,400,000 = 0, which counts as active. Only a full day or more past expiry goes to the
        // provider check.
        val differenceInDays = dateDiffInDays(serverDate, expiredDate)
        if (differenceInDays < 0) {
            verifySubscriptionExpiredOnKiwi(subscriber)
        } else {
            subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_ACTIVE)
            subscriber.onCompleted()
        }
    }

    /**
     * Whole days from a to b, truncated toward zero: +36 h gives 1 and -36 h gives -1. Positive
     * means b is later.
     */
    private fun dateDiffInDays(a: Date, b: Date): Long {
        val millis = b.time - a.time
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, computed in Int and widened when dividing the
        // Long.
        return millis / (24 * 60 * 60 * 1000)
    }

    /**
     * The provider check always starts with a forced sync before reading statuses.
     */
    private fun verifySubscriptionExpiredOnKiwi(subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        forceSyncAllSubscriptions(subscriber)
    }

    /**
     * Second fetch, after the sync requests. Its failure is the only place this chain emits a
     * VerifySubscriptionActiveException.
     */
    private fun verifySubscriptionExpiredOnKiwiAfterForceSync(subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        kiwiSDK.subscription().fetchSubscriptions(object : FetchSubscriptionsListener {
            override fun onError() {
                subscriber.onError(VerifySubscriptionActiveException("Error while verifying subscription active"))
            }

            override fun onSuccess(subscriptionsSet: Set<Subscription>) {
                verifyAnySubscriptionActive(subscriptionsSet, subscriber)
            }
        })
    }

    /**
     * Classifies the provider's subscriptions. Any ACTIVE or TRIAL entry wins. Otherwise a
     * past-dated EXPIRED entry beats a CANCELLED one, and an empty set or other statuses give
     * DOES_NOT_EXISTS. For example, [CANCELLED, EXPIRED with expiresAt before now] gives
     * SUBSCRIPTION_EXPIRED.
     */
    private fun verifyAnySubscriptionActive(subscriptionsSet: Set<Subscription>, subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        var active = false
        var expired = false
        var cancelled = false

        // Stops at the first active entry. Flags set by earlier entries don't matter, because both
        // the expired and cancelled branches require !active.
        for (subscription in subscriptionsSet) {
            if (isSubscribed(subscription)) {
                active = true
                break
            }

            val status = subscription.subscriptionStatus
            if (SubscriptionStatus.EXPIRED == status) {
                // An EXPIRED status only counts once expiresAt, compared here as epoch
                // milliseconds, is already past.
                if (Date().time > subscription.expiresAt) {
                    expired = true
                }
            }
            if (SubscriptionStatus.CANCELLED == status) {
                cancelled = true
            }
        }

        when {
            !active && expired -> {
                subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_EXPIRED)
                subscriber.onCompleted()
            }
            !active && cancelled -> {
                subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_CANCELLED)
                subscriber.onCompleted()
            }
            active -> {
                subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_ACTIVE)
                subscriber.onCompleted()
            }
            else -> {
                subscriber.onNext(VerifySubscriptionActiveResponse.SUBSCRIPTION_DOES_NOT_EXISTS)
                subscriber.onCompleted()
            }
        }
    }

    /**
     * Asks the provider to sync each known subscription, then refetches statuses. A failed first
     * fetch skips syncing but still goes on to the refetch.
     */
    private fun forceSyncAllSubscriptions(subscriber: Subscriber<in VerifySubscriptionActiveResponse>) {
        kiwiSDK.subscription().fetchSubscriptions(object : FetchSubscriptionsListener {
            override fun onError() {
                verifySubscriptionExpiredOnKiwiAfterForceSync(subscriber)
            }

            // Sync requests are fired and not awaited, so the refetch below can run before any
            // sync finishes.
            override fun onSuccess(subscriptionsSet: Set<Subscription>) {
                for (subscription in subscriptionsSet) {
                    forceSyncSubscription(subscription)
                }
                verifySubscriptionExpiredOnKiwiAfterForceSync(subscriber)
            }
        })
    }

    /**
     * The listener ignores every outcome, so a failed sync neither stops nor changes the
     * verification result.
     */
    private fun forceSyncSubscription(subscription: Subscription) {
        val syncSubscriptionListener = object : SyncSubscriptionListener {
            override fun onNetworkUnavailable() {}
            override fun onError() {}
            override fun onSuccess(subscription: Subscription) {}
        }

        kiwiSDK.subscription().syncSubscription(subscription, syncSubscriptionListener)
    }

    /**
     * Maps a pincode-restore status to a response code. This is also reached after a failed
     * account link, using the restore status rather than the link status.
     */
    private fun onRestoreWithPincodeError(subscriber: Subscriber<in RestoreWithPincodeResponse>, restoreResponse: RestoreSubscriptionResponse, msisdn: Long) {
        when (restoreResponse.status) {
            ResponseStatus.NO_SUBSCRIPTION_FOUND -> {
                subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND, msisdn))
                subscriber.onCompleted()
            }
            ResponseStatus.INVALID_PINCODE -> {
                subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_INVALID_PINCODE, msisdn))
                subscriber.onCompleted()
            }
            ResponseStatus.SUBSCRIPTION_CANCELED -> {
                subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_SUBSCRIPTION_CANCELED, msisdn))
                subscriber.onCompleted()
            }
            else -> {
                subscriber.onNext(RestoreWithPincodeResponse(null, RestoreWithPincodeResponse.ResponseCode.ERROR_GENERAL, msisdn))
                subscriber.onCompleted()
            }
        }
    }

    /**
     * Same status-to-code mapping as the pincode restore, applied to the authenticated response
     * type. INVALID_PINCODE is kept here as well.
     */
    private fun onRestoreWithAuthenticationError(subscriber: Subscriber<in RestoreWithAuthenticationResponse>, subscribeResponse: RestoreSubscriptionResponse, msisdn: Long) {
        when (subscribeResponse.status) {
            ResponseStatus.NO_SUBSCRIPTION_FOUND -> {
                subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND, msisdn))
                subscriber.onCompleted()
            }
            ResponseStatus.INVALID_PINCODE -> {
                subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE, msisdn))
                subscriber.onCompleted()
            }
            ResponseStatus.SUBSCRIPTION_CANCELED -> {
                subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_SUBSCRIPTION_CANCELED, msisdn))
                subscriber.onCompleted()
            }
            else -> {
                subscriber.onNext(RestoreWithAuthenticationResponse(null, RestoreWithAuthenticationResponse.ResponseCode.ERROR_GENERAL, msisdn))
                subscriber.onCompleted()
            }
        }
    }

    /**
     * Writes the three keys read by verifySubscriptionActive. The flag is stored as the string
     * "true" so that toBoolean() reads it back.
     */
    private fun activateSubscriptionLocallyForExpirationDate(settings: BillingSettings, expiresAt: Long, activatedAt: Long) {
        settings.write(BillingSettings.Key.HAS_SUBSCRIPTION, true.toString())
        // Both timestamps are multiplied by 1000 before being written as decimal strings.
        settings.write(BillingSettings.Key.SUBSCRIPTION_EXPIRATION_DATE, (expiresAt * 1000).toString())
        settings.write(BillingSettings.Key.SUBSCRIPTION_ACTIVATION_DATE, (activatedAt * 1000).toString())
    }
}
