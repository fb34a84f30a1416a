/*
 * Implements ConnectivityRepository by delegating to ReactiveNetwork with the held
 * FragmentActivity. Subscribers receive Connectivity values as the device's network state changes,
 * through an RxJava 1 Observable.
 */
package com.drabeza.learning.core.data.networkconnectivity.repository

import androidx.fragment.app.FragmentActivity

import com.drabeza.learning.core.connectivity.data.ConnectivityRepository

import com.github.pwittchen.reactivenetwork.library.Connectivity
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork

import rx.Observable

class NetworkConnectivityDataRepository(val context: FragmentActivity) :
    ConnectivityRepository {

    override fun observeNetworkConnectivity(): Observable<Connectivity> =
        ReactiveNetwork.observeNetworkConnectivity(context)

}
