/*
 * Drives the phone-number step of carrier billing. The view reports typing and the send click, and
 * the presenter validates the number, asks the carrier use case for a pincode and, on success,
 * tells the view to open the pincode screen. onInitialize must run first, because it stores the
 * SKU group, renewal period and price that later steps reuse. Without a SKU group, the pincode
 * request is skipped silently. The request is an Rx stream whose observer, created with the shared
 * disposables, reports its outcome through the OnNextHandler callbacks, and each callback maps to
 * a view error or to navigation.
 */
package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.presenter

import com.drabeza.blockbuilder.auth.domain.entities.Msisdn
import com.drabeza.blockbuilder.auth.utils.isValidMsisdn
import com.drabeza.blockbuilder.auth.utils.replaceMsisdnSpecialChars
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer.BillingRequestPincodeObserver
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.analyticsEvents.InputMsisdnBillingContinueClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view.InputMsisdnBillingView
import com.drabeza.blockbuilder.billing.flow.usecase.BillingCarrierUseCase
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

class InputMsisdnBillingPresenter(
    val view: InputMsisdnBillingView,
    private val billingCarrierUseCase: BillingCarrierUseCase
) : BasePresenter(), BillingRequestPincodeObserver.OnNextHandler {

    /**
     * Holds the last number accepted by onSendSmsClick. It stays 0 until then and is handed to the
     * pincode screen on success.
     */
    private var msisdn = 0L
    private var selectedSkuGroup: BillingConfigurationSkuGroup? = null
    private var renewPeriodText: String = ""
    private var renewPrice: String = ""

    private fun navigateToInputPincodeScreen(
        sku: BillingConfigurationSku,
        renewPeriod: String,
        renewPrice: String,
        msisdn: Long
    ) {
        view.navigateToInputPincodeBillingScreen(
            sku,
            renewPeriod,
            renewPrice,
            msisdn
        )
    }

    /**
     * Does nothing if onInitialize has not set a SKU group. Otherwise it shows loading, and the
     * view starts listening for the validation SMS before the pincode request is subscribed.
     */
    private fun requestPincodeAndNavigateToPincodeScreen(msisdn: Long) {
        selectedSkuGroup?.let {
            view.displayRequestingPincodeLoading()

            view.startListeningForValidationSms()

            billingCarrierUseCase
                .requestPincode(msisdn, it)
                .setupCommonSchedulers()
                .subscribe(BillingRequestPincodeObserver(disposables, this))
        }
    }

    fun onBackButtonClick() {
        view.displayContentLayout()
    }

    fun onInitialize(
        selectedSkuGroup: BillingConfigurationSkuGroup,
        renewPeriodText: String,
        renewPrice: String
    ) {
        this.selectedSkuGroup = selectedSkuGroup
        this.renewPeriodText = renewPeriodText
        this.renewPrice = renewPrice

        view.setupListeners()
        view.displayInitializationInfo(renewPeriodText, renewPrice)
    }

    fun onMsisdnTyped(s: CharSequence?) {
        if (s != null && s.isValidMsisdn()) {
            // A complete number has 11 digits once formatting characters are stripped
            if (s.replaceMsisdnSpecialChars().count() == 11) {
                view.hideInputMethod()
            }

            view.typedValidMsisdn()
        } else {
            view.typedInvalidMsisdn()
        }
    }

    override fun onRequestPincodeError() {
        view.displayGeneralError()
    }

    override fun onRequestPincodeErrorVerifyingCarrier() {
        view.displayErrorVerifyingCarrier()
    }

    override fun onRequestPincodeNoNetwork() {
        view.displayNoNetworkError()
    }

    override fun onRequestPincodeNoSkuForSelectedCarrier() {
        view.displayGeneralError()
    }

    override fun onRequestPincodeSuccess(selectedSku: BillingConfigurationSku) {
        navigateToInputPincodeScreen(selectedSku, renewPeriodText, renewPrice, msisdn)
    }

    /**
     * The click is tracked even when the number then turns out to be invalid.
     */
    fun onSendSmsClick(s: String?) {
        InputMsisdnBillingContinueClickAnalyticsEvent().track()

        if (s != null && s.isValidMsisdn()) {
            // The number is stored here because onRequestPincodeSuccess reads it later instead of
            // receiving it from the observer.
            msisdn = Msisdn.fromString(s).toLong()
            requestPincodeAndNavigateToPincodeScreen(msisdn)
        } else {
            view.displayInvalidMsisdn()
        }
    }
}
