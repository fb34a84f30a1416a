/*
 * Contract for receiving the AppsFlyer id as a string.
 */
package com.drabeza.learning.core.domain.tracking.appsflyer

interface AppsFlyerIdSetter {
    fun setAppsFlyerId(appsFlyerId: String)
}
