/*
 * Signs the user out through the auth repository, running the sign-out on the subscribe scheduler
 * and reporting each status or error to the caller's observer on the observe scheduler.
 */
package com.drabeza.learning.core.auth.logout

import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.learning.core.auth.repository.AuthRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class LogoutInteractor(private val repository: AuthRepository,
                       private val subscribeScheduler: Scheduler, private val observeScheduler: Scheduler) {

    fun logout(subscriber: Observer<LogoutResultStatus>): Subscription {
        return repository.signOut()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(subscriber)
    }
}
