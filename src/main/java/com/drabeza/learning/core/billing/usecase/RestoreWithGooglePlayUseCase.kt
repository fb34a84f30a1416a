/*
 * Starts a Google Play purchase for the sku fixed at construction, running the repository call on
 * subscribeScheduler and delivering results to the given subscriber on observeScheduler.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.GooglePlayBillingRepository
import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import rx.Scheduler
import rx.Subscriber
import rx.Subscription

class RestoreWithGooglePlayUseCase(private val googlePlayBillingRepository: GooglePlayBillingRepository,
                                   private val sku: String,
                                   private val subscribeScheduler: Scheduler,
                                   private val observeScheduler: Scheduler) {

    /**
     * The returned Subscription can be unsubscribed to stop further callbacks to subscriber.
     */
    fun restoreWithGooglePlay(option: Int, subscriber: Subscriber<SubscribeRestoreWithGooglePlayResponse>): Subscription {
        // Goes through subscribeWithGooglePlay, with option passed as priceInMicros and couponCode
        // left at its null default.
        return googlePlayBillingRepository.subscribeWithGooglePlay(this.sku, option)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)
    }
}
