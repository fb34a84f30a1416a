package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener

import io.reactivex.SingleEmitter

/**
 * The SDK's onError carries a full response with its status, so both outcomes are emitted as
 * values and the caller maps the status.
 */
internal class RxKiwiMsisdnPinSignInListener(private val emitter: SingleEmitter<SignInResponse>) : MsisdnPinAuthenticationSignInListener {

    override fun onError(response: SignInResponse) {
        emitter.onSuccess(response)
    }

    override fun onSuccess(response: SignInResponse) {
        emitter.onSuccess(response)
    }
}
