/*
 * Asks the repository whether any subscription is active and, before delivery, passes the Boolean
 * through SubscriptionStatusWriter, which stores it in the billing settings and returns it
 * unchanged.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.SingleSubscriber

class IsSubscriptionActiveUseCase(
        private val billingRepository: BillingRepository,
        private val billingSettings: BillingSettings,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {
    /**
     * Exposed so SubscriptionStatusWriter can reach the settings.
     */
    fun getBillingSettings() = billingSettings

    fun checkSubscriptionActive(subscriber: SingleSubscriber<Boolean>): rx.Subscription {
        // The map sits before observeOn, so the settings write happens before the result switches
        // to observeScheduler.
        return billingRepository.isAnySubscriptionActive()
                .map(SubscriptionStatusWriter(this))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
