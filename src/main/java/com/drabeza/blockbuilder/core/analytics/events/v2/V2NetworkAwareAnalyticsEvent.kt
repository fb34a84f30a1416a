/*
 * Adds a reachability parameter to an analytics event just before it is tracked. The value comes
 * from the current network connection type.
 */
package com.drabeza.blockbuilder.core.analytics.events.v2

import com.drabeza.blockbuilder.analytics.base.V2AnalyticsEvent
import com.drabeza.blockbuilder.core.injection.provideNetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModule

abstract class V2NetworkAwareAnalyticsEvent : V2AnalyticsEvent() {

    private val networkModule by lazy {
        provideNetworkModule()
    }

    private fun reachabilityParameterValue(): String {
        return when (networkModule.getNetworkConnectionType()) {
            NetworkModule.NetworkConnectionType.MOBILE_DATA -> "wwan"
            NetworkModule.NetworkConnectionType.WIFI -> "wifi"
            NetworkModule.NetworkConnectionType.DISCONNECTED -> "offline"
        }
    }

    override fun track() {
        // Params are extended before super.track() so the base tracking sees the reachability
        // value. The network module is only obtained when an event is first tracked.
        params = params + ("reachability" to reachabilityParameterValue())
        super.track()
    }
}
