/*
 * Turns the result of a pincode request into one of three callbacks on an OnNextHandler. A
 * successful Single is routed by its response code. SUCCESS and no-network each have their own
 * callback, and every other listed code becomes a RequestPincodeError carrying that code. A failed
 * Single also becomes a RequestPincodeError, but one carrying the throwable. The disposables
 * container goes straight to the base observer.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer

import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse.ResponseCode
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse.ResponseCode.*
import com.drabeza.blockbuilder.core.base.BaseSingleObserver

import io.reactivex.disposables.CompositeDisposable

class AuthRequestPincodeObserver(pendingDisposables: CompositeDisposable,
    private val onNextHandler: AuthRequestPincodeObserver.OnNextHandler) :
        BaseSingleObserver<AuthRequestPincodeResponse>(pendingDisposables) {

    override fun onSuccess(item: AuthRequestPincodeResponse) {

        when (item.responseCode) {

            SUCCESS -> onNextHandler.onRequestPincodeSuccess()

            ERROR_NETWORK_UNAVAILABLE -> onNextHandler.onRequestPincodeNoConnection()

            // Every error code except no-connection shares one path, and the handler tells them
            // apart by the responseCode in the error.
            UNKNOWN_ERROR,

                ERROR_INVALID_MSISDN,

                SERVER_ERROR_INVALID_CONFIGURATION,

                SERVER_ERROR_SENDING_PINCODE,

                SERVER_ERROR_PARSING_RESPONSE,

                SERVER_ERROR_UNEXPECTED_RESPONSE,

                SERVER_ERROR_UNKNOWN,

                SERVER_ERROR_COULD_NOT_DETECT_CARRIER -> {
                onNextHandler.onRequestPincodeError(RequestPincodeError(item.responseCode, null))
            }
        }
    }

    override fun onError(e: Throwable) {
        // Base handling runs before the handler hears about the failure.
        super.onError(e)

        onNextHandler.onRequestPincodeError(RequestPincodeError(null, e))
    }

    interface OnNextHandler {

        fun onRequestPincodeSuccess()

        fun onRequestPincodeNoConnection()

        fun onRequestPincodeError(requestPincodeError: RequestPincodeError)
    }

    /**
     * Exactly one field is set on each construction here: responseCode for a server result, or
     * throwable for a failed stream.
     */
    class RequestPincodeError(
        val responseCode: ResponseCode?,
        val throwable: Throwable?
    )
}
