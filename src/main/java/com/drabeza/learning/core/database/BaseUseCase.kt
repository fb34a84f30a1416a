/*
 * Base for use cases that supply an observable through buildObservable; subscribe builds it, runs
 * it on subscribeScheduler, delivers on observeScheduler and returns the subscription.
 */
package com.drabeza.learning.core.database

import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription

abstract class BaseUseCase<T>(
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler) {

    fun subscribe(subscriber: Subscriber<T>): Subscription {
        // buildObservable is called on every subscribe, so each call gets its own chain.
        val subscription = buildObservable()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(subscriber)

        return subscription
    }

    protected abstract fun buildObservable(): Observable<T>
}
