package com.drabeza.learning.core.connectivity.data

import com.github.pwittchen.reactivenetwork.library.Connectivity
import rx.Observable

interface ConnectivityRepository {

    /**
     * Stream of Connectivity values that the use case forwards unchanged.
     */
    fun observeNetworkConnectivity(): Observable<Connectivity>

}
