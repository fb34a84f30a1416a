/*
 * Restores a subscription by numeric id through the billing repository, using the settings
 * injected at construction. restoreWithPhone builds that id from the fixed ddi prefix plus the
 * given ddd and number, then delegates to restore, which runs on subscribeScheduler and delivers
 * on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.Subscriber

class RestoreSubscriptionUseCase(
        private val billingRepository: BillingRepository,
        private val billingSettings: BillingSettings,
        private val ddi: String,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    fun restoreWithPhone(ddd: String, phoneNumber: String, subscriber: Subscriber<RestoreWithAuthenticationResponse>): rx.Subscription {
        // The three strings are joined before parsing, e.g. "1" + "23" + "4567" gives 1234567; a
        // non-digit or a value beyond Long range throws NumberFormatException here, before
        // anything is subscribed.
        return restore((ddi + ddd + phoneNumber).toLong(), subscriber)
    }

    fun restore(id: Long, subscriber: Subscriber<RestoreWithAuthenticationResponse>): rx.Subscription {
        return billingRepository.restoreWithAuthentication(id, billingSettings)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
