/*
 * Subscribes a phone number to an sku with a pincode, using billing settings fixed at
 * construction, running the repository call on subscribeScheduler and delivering responses to the
 * caller's subscriber on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.Subscriber
import rx.Subscription

class SubscribeWithPincodeUseCase(private val billingRepository: BillingRepository,
                                  private val billingSettings: BillingSettings,
                                  private val subscribeScheduler: Scheduler,
                                  private val observeScheduler: Scheduler) {

    /**
     * Takes sku before pincode, but the repository wants pincode before sku; both are Strings, so
     * swapping them would still compile.
     */
    fun subscribeWithPincode(msisdn: Long, sku: String, pincode: String, subscriber: Subscriber<SubscribeAuthenticationResponse>): Subscription =
            billingRepository.subscribeWithPincode(msisdn, pincode, sku, billingSettings)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(subscriber)
}
