/*
 * Drives the pincode entry screen of carrier billing. onInitialize must run first because it
 * stores the sku and msisdn that both resend and confirm read, and those two actions throw when no
 * sku was stored. A pincode can be confirmed by the button or by the SMS stream from
 * PincodeSmsPublishSubjectHolder, and both go through onConfirmButtonClick. Use case results come
 * back through BillingRequestPincodeObserver and BillingSubscribeObserver, which call this class's
 * handler methods, and each of those maps to a single view call. Every subscription is added to
 * the shared disposables from BasePresenter.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.providers.msisdn.PincodeSmsPublishSubjectHolder
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer.BillingRequestPincodeObserver
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents.InputPincodeBillingConfirmAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents.InputPincodeBillingResendCodeAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.observer.BillingSubscribeObserver
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view.InputPincodeBillingView
import com.drabeza.blockbuilder.billing.flow.usecase.BillingCarrierUseCase
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class InputPincodeBillingPresenter(
    private val view: InputPincodeBillingView,
    private val authModule: AuthModule,
    private val billingUseCase: BillingCarrierUseCase
): BasePresenter(), BillingSubscribeObserver.OnNextHandler, BillingRequestPincodeObserver.OnNextHandler {

    /**
     * Stays null until onInitialize runs, and msisdn stays 0 until then.
     */
    private var selectedSku: BillingConfigurationSku? = null
    private var msisdn: Long = 0
    /**
     * Kept separately from disposables so that listenForPincode can dispose an earlier SMS
     * subscription before it creates a new one.
     */
    private var pincodeSmsDisposable: Disposable? = null

    // region View actions

    fun onInitialize(selectedSku: BillingConfigurationSku, renewPeriodText: String, renewPeriodPrice: String, msisdn: Long) {
        this.selectedSku = selectedSku
        this.msisdn = msisdn

        view.initializeListeners()
        view.displayInitializationInfo(msisdn, renewPeriodText, renewPeriodPrice)
        listenForPincode()
    }

    fun onDidNotReceiveCodeClick(buttonName: String) {
        val selectedSku = this.selectedSku
        // Throws a plain Exception when onInitialize was never called. Here the check runs before
        // the analytics event, while onConfirmButtonClick tracks its event first.
        selectedSku ?: throw Exception("There's no selected sku")

        InputPincodeBillingResendCodeAnalyticsEvent().track()
        view.displayRequestingPincodeLoading()
        billingUseCase
            .requestPincode(msisdn, selectedSku)
            .setupCommonSchedulers()
            .subscribe(BillingRequestPincodeObserver(disposables, this))
    }

    fun onConfirmButtonClick(pincode: String?) {
        InputPincodeBillingConfirmAnalyticsEvent().track()
        val selectedSku = this.selectedSku
        selectedSku ?: throw Exception("There's no selected sku")

        // isNullOrEmpty rejects null and "", and isBlank also rejects whitespace-only input such
        // as "  ". After this check pincode is smart-cast to a non-null String, and it is passed
        // on untrimmed.
        if (pincode.isNullOrEmpty() || pincode.isBlank()) {
            view.displayInvalidPincodeTyped()
            return
        }

        view.displaySubscribeLoading()
        billingUseCase
            .subscribeWithPincode(msisdn, pincode, selectedSku)
            .setupCommonSchedulers()
            .subscribe(BillingSubscribeObserver(disposables, this))
    }

    fun onErrorGoBackClick() {
        view.displayContentLayout()
    }

    // endregion

    // region Reactive dispatchers

    fun listenForPincode() {
        // Without this, calling listenForPincode twice would leave two live subscriptions, and
        // each SMS would trigger two subscribe requests.
        pincodeSmsDisposable?.dispose()
        val disposable = PincodeSmsPublishSubjectHolder.pincodeSmsPublishSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message -> onConfirmButtonClick(message) }
        pincodeSmsDisposable = disposable
        // Adding it to disposables as well means it is cleared together with the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    // endregion

    // region Presenter actions

    override fun onRequestPincodeSuccess(selectedSku: BillingConfigurationSku) {
        // A successful resend only brings back the content layout in place of the requesting
        // loading state.
        view.displayContentLayout()
    }

    override fun onRequestPincodeError() {
        view.displayErrorRequestingPincode()
    }

    override fun onRequestPincodeErrorVerifyingCarrier() {
        // ignored
    }

    override fun onRequestPincodeNoNetwork() {
        view.displayNoNetworkError()
    }

    override fun onRequestPincodeNoSkuForSelectedCarrier() {
        // ignored
    }

    override fun onSubscribeSuccess() {
        view.navigateToSubscriptionCreatedSuccessfullyScreen()
    }

    override fun onSubscribeGeneralError() {
        view.displayGeneralError()
    }

    override fun onSubscribeInvalidPincode() {
        view.displayInvalidPincodeError()
    }

    override fun onSubscribeNoNetwork() {
        view.displayNoNetworkError()
    }

    override fun onSubscribeBillingPlatformError() {
        view.displayBillingPlatformError()
    }

    /**
     * Both an external general error and a failed Single (onSubscribeGeneralError) show the same
     * general error view.
     */
    override fun onSubscribeExternalGeneralError() {
        view.displayGeneralError()
    }

    override fun onSubscribeSubscriptionExpired() {
        view.displaySubscriptionExpiredError()
    }

    override fun onSubscribeSubscriptionCancelled() {
        view.displaySubscriptionCancelledError()
    }

    override fun onSubscribeSubscriptionWaitingRenew() {
        view.displaySubscriptionWaitingRenewError()
    }

    override fun onSubscribeSubscriptionUnknownStatus() {
        view.displaySubscriptionUnknownStatusError()
    }

    // endregion
}
