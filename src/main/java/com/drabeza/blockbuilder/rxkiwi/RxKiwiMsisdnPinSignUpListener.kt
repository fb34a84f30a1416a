package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener

import io.reactivex.SingleEmitter

/**
 * The SDK's onError carries a full response with its status, so both outcomes are emitted as
 * values and the caller maps the status.
 */
internal class RxKiwiMsisdnPinSignUpListener(private val emitter: SingleEmitter<SignUpResponse>) : MsisdnPinAuthenticationSignUpListener {

    override fun onError(response: SignUpResponse) {
        emitter.onSuccess(response)
    }

    override fun onSuccess(response: SignUpResponse) {
        emitter.onSuccess(response)
    }
}
