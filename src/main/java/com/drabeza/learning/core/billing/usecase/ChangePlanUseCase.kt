/*
 * Changes a plan by passing the chosen sku, the current sku and the skus to cancel to the
 * repository, along with the settings and both schedulers. The resulting
 * SubscribeAuthenticationResponse reaches the subscriber on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.BillingRepository
import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.Scheduler
import rx.Subscriber

class ChangePlanUseCase(
        private val billingRepository: BillingRepository,
        private val billingSettings: BillingSettings,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    fun changePlan(id: Long,
                   skuSelected: String,
                   skuInSbs: String,
                   skusToCancel: List<String>,
                   subscriber: Subscriber<SubscribeAuthenticationResponse>): rx.Subscription {

        // The schedulers are handed to the repository and also applied to the returned observable;
        // the outer subscribeOn and observeOn decide where subscription starts and where the
        // result arrives.
        return billingRepository.changePlanWithAuthentication(
                id,
                skuSelected,
                skuInSbs,
                skusToCancel,
                billingSettings,
                subscribeScheduler,
                observeScheduler)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
