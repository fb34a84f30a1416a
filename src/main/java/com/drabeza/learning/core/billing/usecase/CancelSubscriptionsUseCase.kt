/*
 * Cancels subscriptions for an id through the cancel repository, running the request on
 * subscribeScheduler and delivering the CancelResponse on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.CancelRepository
import com.drabeza.learning.core.data.billing.model.CancelResponse
import rx.Scheduler
import rx.Subscriber

class CancelSubscriptionsUseCase(
        private val cancelBillingRepository: CancelRepository,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    fun cancel(id: Long, subscriber: Subscriber<CancelResponse>): rx.Subscription {
        // The returned rx.Subscription lets the caller drop a pending cancellation result.
        return cancelBillingRepository.cancelSubscriptions(id)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
