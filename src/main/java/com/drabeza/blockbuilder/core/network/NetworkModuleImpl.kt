/*
 * Answers connectivity queries from an Android Context. The connected flag comes from a Context
 * extension, while the type is read from ConnectivityManager's active network info.
 */
package com.drabeza.blockbuilder.core.network

import android.content.Context
import android.net.ConnectivityManager
import com.drabeza.blockbuilder.core.network.NetworkModule.NetworkConnectionType
import com.drabeza.learning.core.input.isDeviceConnectedToInternet

class NetworkModuleImpl(val context: Context) : NetworkModule {

    override fun isConnectedToNetwork(): Boolean {
        return context.isDeviceConnectedToInternet()
    }

    override fun getNetworkConnectionType(): NetworkConnectionType {
        // The safe cast yields null when the service is unavailable, and that case falls through
        // to DISCONNECTED.
        val cm: ConnectivityManager? = context?.getSystemService(Context
                .CONNECTIVITY_SERVICE) as? ConnectivityManager

        cm?.activeNetworkInfo?.let {
            return if (it.isConnectedOrConnecting) {
                // Only Wi-Fi and mobile map to a connected type; any other active transport
                // reports DISCONNECTED.
                when {
                    it.type == ConnectivityManager.TYPE_WIFI -> NetworkConnectionType.WIFI
                    it.type == ConnectivityManager.TYPE_MOBILE -> NetworkConnectionType.MOBILE_DATA
                    else -> NetworkConnectionType.DISCONNECTED
                }
            } else {
                NetworkConnectionType.DISCONNECTED
            }
        }

        return NetworkConnectionType.DISCONNECTED
    }

}
