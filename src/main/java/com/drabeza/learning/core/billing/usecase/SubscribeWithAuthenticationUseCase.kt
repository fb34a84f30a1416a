/*
 * Subscribes a phone number to an sku with authentication, using billing settings and ddi fixed at
 * construction, with the repository call on subscribeScheduler and results delivered on
 * observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.Subscriber
import rx.Subscription

/**
 * subscribeWithPhoneNumber joins ddi, ddd and phoneNumber as text before toLong, so ddi "1", ddd
 * "23" and phoneNumber "4567" give 1234567; a non-digit, empty or over-long result throws
 * NumberFormatException at the call itself, before any Observable exists, so the subscriber never
 * receives it.
 */
class SubscribeWithAuthenticationUseCase(private val billingRepository: BillingRepository,
                                         private val billingSettings: BillingSettings,
                                         private val ddi: String,
                                         private val subscribeScheduler: Scheduler,
                                         private val observeScheduler: Scheduler) {

    /**
     * Use this method when you have only the phone number.
     */
    fun subscribeWithPhoneNumber(ddd: String, phoneNumber: String, sku: String, subscriber: Subscriber<SubscribeAuthenticationResponse>): Subscription =
            subscribeWithAuthentication((ddi + ddd + phoneNumber).toLong(), sku, subscriber)

    fun subscribeWithAuthentication(msisdn: Long, sku: String, subscriber: Subscriber<SubscribeAuthenticationResponse>): Subscription =
            billingRepository.subscribeWithAuthentication(msisdn, sku, billingSettings)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(subscriber)
}
