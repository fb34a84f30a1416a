/*
 * Loads the account profile, requesting it on the subscribe scheduler and handing its result or
 * error to the caller's subscriber on the observe scheduler.
 */
package com.drabeza.learning.core.account.profile

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.learning.core.account.source.AccountContextSource
import rx.Scheduler
import rx.SingleSubscriber
import rx.Subscription

class AccountProfileInteractor(private val kiwiAccountRepository: AccountContextSource,
                               private val subscribeScheduler: Scheduler, private val observeScheduler: Scheduler) {

    /**
     * Unsubscribing the returned Subscription stops delivery to the observer, so callers keep it
     * for teardown.
     */
    fun loadProfile(observer: SingleSubscriber<AccountProfile>): Subscription {
        return kiwiAccountRepository.fetchAccountProfile()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)
    }

}
