/*
 * Callbacks the pincode screen implements to show confirm-button state while typing, loading
 * panels, error messages and sign-in completion.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.view

interface InputPincodeAuthView {
    fun typedValidPincode()
    fun typedInvalidPincode()
    fun displayResendingPincodeLoading()
    fun displayInvalidPincodeError()
    fun displayNoConnectionError()
    fun displaySignInError()
    fun displaySignUpError()
    fun displayValidatingPincodeLoading()
    fun hideLoading()
    fun displayRequestPincodeError()
    fun notifySignInSuccess()
}
