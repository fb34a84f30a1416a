/*
 * Exposes network connectivity changes as a use case: buildObservable returns the repository's
 * Connectivity stream unchanged, and both schedulers are handed straight to BaseUseCase.
 */
package com.drabeza.learning.core.connectivity.presentation

import com.drabeza.learning.core.connectivity.data.ConnectivityRepository
import com.drabeza.learning.core.database.BaseUseCase
import com.github.pwittchen.reactivenetwork.library.Connectivity
import rx.Observable
import rx.Scheduler

class NetworkConnectivityUseCase(private val repository: ConnectivityRepository,
                                 subscribeScheduler: Scheduler,
                                 observeScheduler: Scheduler)
    : BaseUseCase<Connectivity>(subscribeScheduler, observeScheduler) {


    override fun buildObservable(): Observable<Connectivity> {
        return repository.observeNetworkConnectivity()
    }


}
