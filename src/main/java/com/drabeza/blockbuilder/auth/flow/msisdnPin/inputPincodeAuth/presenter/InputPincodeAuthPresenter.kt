/*
 * Runs the pincode entry screen: it takes a typed or SMS-pushed pincode, tries sign-up with it,
 * then signs in. Request results come back through the observer handler callbacks this class
 * implements. Each failure hides the loader and shows an error, while sign-up success or an
 * existing account chains to signIn with the same pincode. Only a successful sign-in notifies the
 * view. Call initializeMsisdn before confirm or resend, because msisdn starts at 0 and every
 * request and event reads it. Analytics receive pincodes only as asterisks.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeConfirmedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeRequestFailedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeResendRequestedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeValidationFailedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthRequestPincodeObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthSignInObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthSignUpObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents.InputPincodeAuthScreenConfirmAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents.InputPincodeAuthScreenResendCodeAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.view.InputPincodeAuthView
import com.drabeza.blockbuilder.auth.providers.msisdn.PincodeSmsPublishSubjectHolder
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.core.extensions.subscribeWithObserver
import com.drabeza.blockbuilder.flow.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class InputPincodeAuthPresenter(private val view: InputPincodeAuthView, private val authModule: AuthModule) : BasePresenter(),
    AuthSignUpObserver.OnNextHandler,
    AuthRequestPincodeObserver.OnNextHandler,
    AuthSignInObserver.OnNextHandler {

    private var msisdn: Long = 0
    /**
     * Kept apart from disposables so that a later initializeMsisdn can dispose just the SMS
     * subscription and leave request subscriptions running.
     */
    private var pincodeSmsDisposable: Disposable? = null

    fun initializeMsisdn(msisdn: Long) {
        this.msisdn = msisdn
        // A pincode pushed through the shared SMS subject takes the same path as a tapped confirm.
        // The subscription is kept in disposables along with the request subscriptions; a view
        // created again replaces it.
        pincodeSmsDisposable?.dispose()
        val disposable = PincodeSmsPublishSubjectHolder.pincodeSmsPublishSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pincode -> onConfirmClick(pincode) }
        pincodeSmsDisposable = disposable
        disposables.add(disposable)
    }

    fun onConfirmClick(pincode: String?) {
        InputPincodeAuthScreenConfirmAnalyticsEvent().track()
        // Null or whitespace-only input, such as "  ", is logged as INVALID_PINCODE and returns
        // before any request. A null pincode is logged as the text "null".
        if (pincode == null || pincode.isBlank()) {
            AuthPincodeConfirmedAnalyticsEvent(
                msisdn = msisdn.toString(),
                pincode = pincode?.let { maskPincode(it) } ?: "null",
                error = AuthPincodeConfirmedAnalyticsEvent.Error.INVALID_PINCODE
            )
                .track()
            view.displayInvalidPincodeError()
            return
        }

        AuthPincodeConfirmedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = maskPincode(pincode),
            error = AuthPincodeConfirmedAnalyticsEvent.Error.NO_ERROR
        )
            .track()
        view.displayValidatingPincodeLoading()

        // Sign-up always runs first. The observer holds the pincode so that the sign-up callbacks
        // can pass it on to signIn or to masking.
        val signUpObservable = authModule.msisdnPinAuth.signUp(msisdn, pincode)
        // The observer receives the shared disposables together with this presenter as its
        // handler.
        signUpObservable.setupCommonSchedulers().subscribeWithObserver(
            AuthSignUpObserver(disposables, this, pincode)
        )
    }

    /**
     * Shows the resend loader, then requests a new pincode for the stored msisdn; the result
     * arrives in one of the onRequestPincode callbacks.
     */
    fun onDidNotReceivePincodeClick() {
        InputPincodeAuthScreenResendCodeAnalyticsEvent().track()
        AuthPincodeResendRequestedAnalyticsEvent(msisdn = msisdn.toString()).track()
        view.displayResendingPincodeLoading()

        val requestPincodeObservable = authModule.msisdnPinAuth.requestPincode(msisdn)
        requestPincodeObservable.setupCommonSchedulers().subscribeWithObserver(
            AuthRequestPincodeObserver(disposables, this)
        )
    }

    /**
     * Swaps each character for an asterisk, so "1234" becomes "****" and only the length reaches
     * analytics.
     */
    private fun maskPincode(pincode: String): String = "*".repeat(pincode.length)

    /**
     * Second step of the confirm path, called from onSignUpSuccess and
     * onSignUpAccountAlreadyExists with the pincode the sign-up observer carried.
     */
    private fun signIn(msisdn: Long, pincode: String) {
        authModule.msisdnPinAuth.signIn(msisdn, pincode).setupCommonSchedulers().subscribeWithObserver(
            AuthSignInObserver(disposables, this, pincode)
        )
    }

    /**
     * Unlike the no-connection case, this tracks no failure event, and the error argument is not
     * read.
     */
    override fun onRequestPincodeError(error: AuthRequestPincodeObserver.RequestPincodeError) {
        view.hideLoading()
        view.displayRequestPincodeError()
    }

    override fun onRequestPincodeNoConnection() {
        AuthPincodeRequestFailedAnalyticsEvent(msisdn = msisdn.toString(), error = "no_connection").track()
        view.hideLoading()
        view.displayNoConnectionError()
    }

    /**
     * Only clears the loader; the user then types or receives the new pincode.
     */
    override fun onRequestPincodeSuccess() {
        view.hideLoading()
    }

    override fun onSignInGeneralError() {
        view.hideLoading()
        view.displaySignInError()
    }

    override fun onSignInInvalidPincode(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = maskPincode(pincode),
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.SIGN_IN_INVALID_PINCODE
        )
            .track()
        view.hideLoading()
        view.displayInvalidPincodeError()
    }

    override fun onSignInNoConnection() {
        view.hideLoading()
        view.displayNoConnectionError()
    }

    /**
     * This is the only sign-in callback that does not call hideLoading.
     */
    override fun onSignInSuccess() {
        view.notifySignInSuccess()
    }

    /**
     * A timeout is shown to the user the same way as a general sign-in error.
     */
    override fun onSignInTimeout() {
        view.hideLoading()
        view.displaySignInError()
    }

    /**
     * An existing account is not treated as a failure; the same pincode is tried again as a
     * sign-in.
     */
    override fun onSignUpAccountAlreadyExists(pincode: String) {
        signIn(msisdn, pincode)
    }

    override fun onSignUpGeneralError(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = maskPincode(pincode),
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.MANUAL_INPUT_GENERAL_ERROR
        )
            .track()
        view.hideLoading()
        view.displaySignUpError()
    }

    override fun onSignUpInvalidPincode(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = maskPincode(pincode),
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.INVALID_PINCODE
        )
            .track()
        view.hideLoading()
        view.displayInvalidPincodeError()
    }

    override fun onSignUpNoConnection(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = maskPincode(pincode),
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.MANUAL_INPUT_NO_CONNECTION
        )
            .track()
        view.hideLoading()
        view.displayNoConnectionError()
    }

    override fun onSignUpSuccess(pincode: String) {
        signIn(msisdn, pincode)
    }

    /**
     * Unlike the other sign-up failures, a timeout tracks no validation-failed event.
     */
    override fun onSignUpTimeout() {
        view.hideLoading()
        view.displaySignUpError()
    }

    /**
     * Checks only whether any character is present: null or empty input is invalid, while "1"
     * counts as valid. Length and content are not checked.
     */
    fun typedPincode(sequence: CharSequence?) {
        (sequence?.length ?: 0).let { length ->
            if (length > 0) {
                view.typedValidPincode()
            } else {
                view.typedInvalidPincode()
            }
        }
    }
}
