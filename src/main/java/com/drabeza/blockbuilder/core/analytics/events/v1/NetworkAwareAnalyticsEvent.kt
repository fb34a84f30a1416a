/*
 * Gives analytics events a reachability value taken from the network module's current connection
 * type, and refreshes that param whenever an event is tracked.
 */
package com.drabeza.blockbuilder.core.analytics.events.v1

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.core.injection.provideNetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModule

abstract class NetworkAwareAnalyticsEvent : AnalyticsEvent() {

    /**
     * The network module is fetched on first use only.
     */
    private val networkModule: NetworkModule by lazy { provideNetworkModule() }

    protected fun reachabilityParameterValue(): String = when (networkModule.getNetworkConnectionType()) {
        NetworkModule.NetworkConnectionType.MOBILE_DATA -> "wwan"
        NetworkModule.NetworkConnectionType.WIFI -> "wifi"
        NetworkModule.NetworkConnectionType.DISCONNECTED -> "offline"
    }

    override fun track() {
        // Adding the pair replaces any reachability set at construction, so the param shows the
        // connection at track time, for example "wifi" under WIFI.
        params = params + ("reachability" to reachabilityParameterValue())
        super.track()
    }
}
