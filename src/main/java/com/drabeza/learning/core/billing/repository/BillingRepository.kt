/*
 * Declares the billing calls: reading subscription status, subscribing or changing plan for a
 * phone number held as a Long, restoring by authentication or pincode, and activating a
 * subscription locally. Results come back as RxJava 1 Single or Observable values, and the use
 * cases in this package add subscribeOn and observeOn to them before subscribing.
 */
package com.drabeza.learning.core.billing.repository

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse
import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Observable
import rx.Scheduler
import rx.Single

interface BillingRepository {
    /**
     * Fetch detailed information about the current subscription status.
     */
    fun fetchCurrentSubscriptionInfo(): Single<SubscriptionInfo>

    /**
     * Gives only a yes or no, where fetchCurrentSubscriptionInfo returns the status, dates, renew
     * period and payment method.
     */
    fun isAnySubscriptionActive(): Single<Boolean>

    /**
     * Restore a subscription with authentication.
     */
    fun restoreWithAuthentication(msisdn: Long, settings: BillingSettings): Observable<RestoreWithAuthenticationResponse>

    /**
     * Restore a subscription with pincode.
     */
    fun restoreWithPincode(msisdn: Long, pincode: String, settings: BillingSettings): Observable<RestoreWithPincodeResponse>

    /**
     * Subscribe by authentication.
     */
    fun subscribeWithAuthentication(msisdn: Long, sku: String, billingSettings: BillingSettings): Observable<SubscribeAuthenticationResponse>

    /**
     * The only call here that takes a pincode together with a list of skus and both schedulers as
     * parameters.
     */
    fun changePlanWithAuthentication(msisdn: Long, sku: String,
                                     pincode: String, skus: List<String>,
                                     billingSettings: BillingSettings,
                                     subscribeScheduler: Scheduler,
                                     observeScheduler: Scheduler): Observable<SubscribeAuthenticationResponse>

    /**
     * Subscribe with a pincode.
     */
    fun subscribeWithPincode(msisdn: Long, pincode: String, sku: String, billingSettings: BillingSettings): Observable<SubscribeAuthenticationResponse>

    fun activateSubscriptionLocally(subscription: Subscription, settings: BillingSettings): Observable<Boolean>

    /**
     * Needs only the settings, with no SDK Subscription such as activateSubscriptionLocally takes.
     */
    fun activateSubscriptionLocallyForOneDay(settings: BillingSettings): Observable<Boolean>
}
