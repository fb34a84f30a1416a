package com.drabeza.learning.core.connectivity.data

import d.d.a.a.a.a_2
import rx.Observable

interface ConnectivityRepository {

    /**
     * Stream of a_2 values that the use case forwards unchanged.
     */
    fun observeNetworkConnectivity(): Observable<a_2>

}
