/*
 * Maps a sign-in result onto an OnNextHandler callback. SUCCESS, TIMEOUT, no-network and invalid
 * pincode each get their own callback. Any other response code goes to onSignInGeneralError, and
 * so does a stream error once base handling has run.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse.ResponseCode.*
import com.drabeza.blockbuilder.core.base.BaseSingleObserver

import io.reactivex.disposables.CompositeDisposable

class AuthSignInObserver(
    pendingDisposables: CompositeDisposable,
    private val onNextHandler: OnNextHandler,
    private val pincode: String = ""
) :
    BaseSingleObserver<AuthSignInResponse>(pendingDisposables) {

    override fun onError(e: Throwable) {
        super.onError(e)
        onNextHandler.onSignInGeneralError()
    }

    override fun onSuccess(item: AuthSignInResponse) {
        when (item.responseCode) {
            SUCCESS -> onNextHandler.onSignInSuccess()

            TIMEOUT -> onNextHandler.onSignInTimeout()

            ERROR_NETWORK_UNAVAILABLE -> onNextHandler.onSignInNoConnection()

            INVALID_PIN_CODE -> onNextHandler.onSignInInvalidPincode(pincode)

            else -> onNextHandler.onSignInGeneralError()
        }
    }

    interface OnNextHandler {

        fun onSignInSuccess()

        fun onSignInTimeout()

        fun onSignInNoConnection()

        fun onSignInGeneralError()

        fun onSignInInvalidPincode(pincode: String)
    }
}
