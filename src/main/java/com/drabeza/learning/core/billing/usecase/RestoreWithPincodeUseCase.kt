/*
 * Restores a subscription by phone number and pincode using the billing settings given at
 * construction, running the repository call on subscribeScheduler and delivering its responses to
 * the caller's subscriber on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.Subscriber
import rx.Subscription

class RestoreWithPincodeUseCase(private val billingRepository: BillingRepository,
                                private val billingSettings: BillingSettings,
                                private val subscribeScheduler: Scheduler,
                                private val observeScheduler: Scheduler) {
    /**
     * Each call starts a new subscription; unsubscribing the returned one stops further callbacks
     * to subscriber.
     */
    fun restoreWithPincode(msisdn: Long, pincode: String, subscriber: Subscriber<RestoreWithPincodeResponse>): Subscription =
            billingRepository.restoreWithPincode(msisdn, pincode, billingSettings)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(subscriber)
}
