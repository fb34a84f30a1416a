/*
 * Restores a purchase through the Google Play billing repository for the sku fixed at
 * construction, running on subscribeScheduler and delivering the restore response on
 * observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.GooglePlayBillingRepository
import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import rx.Scheduler
import rx.Subscriber

class RestoreGooglePlayUseCase(
        private val googlePlayBillingRepository: GooglePlayBillingRepository,
        private val sku: String,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    fun restoreWithGooglePlay(subscriber: Subscriber<SubscribeRestoreWithGooglePlayResponse>): rx.Subscription {
        // Each call subscribes anew to the repository observable for the same sku; the returned
        // rx.Subscription cancels only that call.
        return googlePlayBillingRepository.restoreWithGooglePlay(sku)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
