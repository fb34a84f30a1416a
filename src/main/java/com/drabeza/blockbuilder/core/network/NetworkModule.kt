/*
 * Abstracts connectivity checks so callers can ask for a connected flag and a coarse connection
 * type.
 */
package com.drabeza.blockbuilder.core.network

interface NetworkModule {

    fun isConnectedToNetwork(): Boolean

    fun getNetworkConnectionType(): NetworkConnectionType

    enum class NetworkConnectionType {
        MOBILE_DATA, WIFI, DISCONNECTED
    }
}
