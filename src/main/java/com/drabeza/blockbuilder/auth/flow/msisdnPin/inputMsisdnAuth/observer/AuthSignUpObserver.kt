/*
 * Maps a sign-up result onto an OnNextHandler callback, passing the stored pincode to every
 * callback except onSignUpTimeout. Each of the six response codes has its own branch.
 * ERROR_GENERAL and any stream error both end in onSignUpGeneralError.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse.ResponseCode.*
import com.drabeza.blockbuilder.core.base.BaseSingleObserver

import io.reactivex.disposables.CompositeDisposable

class AuthSignUpObserver(
    pendingDisposables: CompositeDisposable, private val onNextHandler: OnNextHandler,
    private val pincode: String = "") :
        BaseSingleObserver<AuthSignUpResponse>(pendingDisposables) {

    /**
     * A stream error is reported as a general error together with the pincode.
     */
    override fun onError(e: Throwable) {
        onNextHandler.onSignUpGeneralError(pincode)
    }

    override fun onSuccess(item: AuthSignUpResponse) {
        when (item.responseCode) {
            SUCCESS -> onNextHandler.onSignUpSuccess(pincode)

            ACCOUNT_ALREADY_EXIST -> onNextHandler.onSignUpAccountAlreadyExists(pincode)

            TIMEOUT -> onNextHandler.onSignUpTimeout()

            ERROR_NETWORK_UNAVAILABLE -> onNextHandler.onSignUpNoConnection(pincode)

            INVALID_PINCODE -> onNextHandler.onSignUpInvalidPincode(pincode)

            ERROR_GENERAL -> onNextHandler.onSignUpGeneralError(pincode)
        }
    }

    interface OnNextHandler {

        fun onSignUpSuccess(pincode: String)

        fun onSignUpTimeout()

        fun onSignUpNoConnection(pincode: String)

        fun onSignUpGeneralError(pincode: String)

        fun onSignUpInvalidPincode(pincode: String)

        fun onSignUpAccountAlreadyExists(pincode: String)
    }
}
