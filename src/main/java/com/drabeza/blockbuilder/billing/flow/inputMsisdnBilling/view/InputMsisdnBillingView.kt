package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku

/**
 * The view layer of the carrier billing phone number stage.
 */
interface InputMsisdnBillingView {

    fun setupListeners()

    fun displayContentLayout()

    fun displayRequestingPincodeLoading()

    fun displayNoSkuForSelectedCarrierError()

    fun displayErrorVerifyingCarrier()

    fun displayNoNetworkError()

    fun displayGeneralError()

    fun typedInvalidMsisdn()

    fun typedValidMsisdn()

    fun displayInvalidMsisdn()

    fun displayInitializationInfo(renewPeriodText: String, renewPrice: String)

    fun navigateToInputPincodeBillingScreen(
        selectedSku: BillingConfigurationSku,
        renewPeriodText: String,
        priceText: String,
        msisdn: Long
    )

    fun hideInputMethod()

    fun startListeningForValidationSms()
}
