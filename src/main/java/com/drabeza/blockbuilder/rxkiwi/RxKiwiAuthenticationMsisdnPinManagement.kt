package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse

import io.reactivex.Single

/** RxJava face of KiwiAuthenticationMsisdnPinManagement. */
class RxKiwiAuthenticationMsisdnPinManagement(private val msisdnPinManagement: KiwiAuthenticationMsisdnPinManagement) {

    /** With no pincode received yet, the Single fails (fromFuture does not take null). */
    fun retrieveLastReceivedPincode(): Single<String> {
        return msisdnPinManagement.retrieveLastReceivedPincode().toSingle()
    }

    fun sendPincode(msisdn: Long): Single<SendPincodeResponse> {
        return msisdnPinManagement.sendPincode(msisdn).toSingle()
    }
}
