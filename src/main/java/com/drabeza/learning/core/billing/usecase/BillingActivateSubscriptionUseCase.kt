/*
 * Runs local subscription activation through the billing repository, either for a given
 * subscription or for one day, using the injected settings. Both methods do the repository work on
 * subscribeScheduler, deliver the Boolean result on observeScheduler, and return the
 * rx.Subscription so the caller can unsubscribe.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.kiwi.sdk.api.model.Subscription
import rx.Scheduler
import rx.Subscriber

class BillingActivateSubscriptionUseCase(
        private val billingRepository: BillingRepository,
        private val billingSettings: BillingSettings,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    fun activate(subscription: Subscription, subscriber: Subscriber<Boolean>): rx.Subscription {

        // The repository call only builds the observable; nothing runs until subscribe is reached
        // at the end of the chain.
        return billingRepository.activateSubscriptionLocally(subscription, billingSettings)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }

    fun activateForOneDay(subscriber: Subscriber<Boolean>): rx.Subscription {
        return billingRepository.activateSubscriptionLocallyForOneDay(billingSettings)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
