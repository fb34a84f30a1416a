package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement

/** RxJava face of KiwiAuthenticationMsisdnPinManagement; no caller reads it through this yet. */
class RxKiwiAuthenticationMsisdnPinManagement(private val msisdnPinManagement: KiwiAuthenticationMsisdnPinManagement)
