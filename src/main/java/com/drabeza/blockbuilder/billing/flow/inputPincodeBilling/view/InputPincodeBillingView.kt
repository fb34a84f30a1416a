package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view

/**
 * The view layer of the carrier billing pincode stage.
 */
internal interface InputPincodeBillingView {

    fun initializeListeners()

    fun displayInitializationInfo(msisdnNumber: Long, renewPeriodText: String, renewPeriodPrice: String)

    fun displayRequestingPincodeLoading()

    fun displayInvalidPincodeTyped()

    fun displaySubscribeLoading()

    fun displayContentLayout()

    fun displayErrorRequestingPincode()

    fun displayNoNetworkError()

    fun navigateToSubscriptionCreatedSuccessfullyScreen()

    fun displayGeneralError()

    fun displayInvalidPincodeError()

    fun displayBillingPlatformError()

    fun displaySubscriptionExpiredError()

    fun displaySubscriptionCancelledError()

    fun displaySubscriptionWaitingRenewError()

    fun displaySubscriptionUnknownStatusError()
}
