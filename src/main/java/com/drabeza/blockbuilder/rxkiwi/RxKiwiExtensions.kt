/*
 * Extension functions that wrap each Kiwi SDK management interface in its Rx counterpart by
 * passing the receiver to the wrapper's constructor, so callers can write
 * manager.createRxWrapper().
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement
import com.drabeza.kiwi.sdk.api.KiwiUserManagement

/**
 * Each call builds a new wrapper, and none is cached.
 */
fun KiwiAccountManagement.createRxWrapper() = RxKiwiAccountManagement(this)

fun KiwiAuthenticationManagement.createRxWrapper() = RxKiwiAuthenticationManagement(this)

fun KiwiAuthenticationMsisdnPinManagement.createRxWrapper() = RxKiwiAuthenticationMsisdnPinManagement(this)

fun KiwiUserManagement.createRxWrapper() = RxKiwiUserManagement(this)

fun KiwiBillingManagement.createRxWrapper() = RxKiwiBillingManagement(this)
