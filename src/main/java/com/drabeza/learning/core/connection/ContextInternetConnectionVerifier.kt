/*
 * Adapts an optional Context to InternetConnectionVerifier by delegating both queries to Context
 * extension functions; with a null context each query returns null.
 */
package com.drabeza.learning.core.connection

import android.content.Context
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.input.getInternetConnectionType
import com.drabeza.learning.core.input.isDeviceConnectedToInternet

class ContextInternetConnectionVerifier(private val context: Context?) : InternetConnectionVerifier {

    override fun getInternetConnectionType() = context?.getInternetConnectionType()
    override fun isConnectedToInternet() = context?.isDeviceConnectedToInternet()

}
