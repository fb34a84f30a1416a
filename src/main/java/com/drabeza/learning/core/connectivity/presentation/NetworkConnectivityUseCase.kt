package com.drabeza.learning.core.connectivity.presentation

import com.drabeza.learning.core.connectivity.data.ConnectivityRepository
import com.drabeza.learning.core.database.BaseUseCase
import d.d.a.a.a.a_2
import rx.Observable
import rx.Scheduler

class NetworkConnectivityUseCase(private val repository: ConnectivityRepository,
                                 subscribeScheduler: Scheduler,
                                 observeScheduler: Scheduler)
    : BaseUseCase<a_2?>(subscribeScheduler, observeScheduler) {


    /**
     * Passes the repository stream through unchanged; the schedulers are the constructor arguments
     * handed to BaseUseCase.
     */
    override fun buildObservable(): Observable<a_2> {
        return repository.observeNetworkConnectivity()
    }


}
