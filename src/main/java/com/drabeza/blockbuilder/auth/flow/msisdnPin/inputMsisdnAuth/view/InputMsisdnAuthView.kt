/*
 * Contract through which the presenter drives the phone-number screen: layout switches, error and
 * loading states, button styling by input validity, SMS permission and retrieval, and hand-off to
 * the next stage.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.view

internal interface InputMsisdnAuthView {
    fun displayContentLayout()
    fun displayErrorRequestingPincode()
    fun displayInvalidMsisdnError()
    fun displayNoConnectionError()
    fun displayRequestingPincodeLoading()
    fun displaySignInError()
    fun displaySignUpError()
    fun displayValidatingPincodeLoading()
    fun hideInputMethod()
    fun notifyInputPincodeIsNeeded(msisdn: Long)
    fun notifySignInSuccess()
    fun requestSmsPermission()
    fun startListeningForValidationSms()
    fun typedInvalidMsisdn()
    fun typedValidMsisdn()
}
