/*
 * Fetches the current SubscriptionInfo as a Single from the billing repository, running it on
 * subscribeScheduler and delivering the value or error to the SingleSubscriber on
 * observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.billing.repository.SubscriptionInfo
import rx.Scheduler
import rx.SingleSubscriber

class FetchSubscriptionInfoUseCase(
    private val billingRepository: BillingRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    fun fetchCurrentInfo(subscriber: SingleSubscriber<SubscriptionInfo>): rx.Subscription {
        // Returns the rx.Subscription so the caller can cancel the pending fetch.
        return billingRepository.fetchCurrentSubscriptionInfo()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(subscriber)
    }
}
