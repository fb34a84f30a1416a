/*
 * Contract for reporting the connection kind and whether the device is online; both results may be
 * null.
 */
package com.drabeza.learning.core.data.base.connection

interface InternetConnectionVerifier {

    enum class InternetConnectionType {
        MOBILE_DATA, WIFI, NO_CONNECTION
    }

    fun getInternetConnectionType() : InternetConnectionType?

    fun isConnectedToInternet(): Boolean?

}
