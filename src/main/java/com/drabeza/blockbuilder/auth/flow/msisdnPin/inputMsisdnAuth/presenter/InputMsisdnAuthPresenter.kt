/*
 * Drives the phone-number entry step of a number-plus-pincode login. It checks typed input, stores
 * the accepted number, and then either asks the view for SMS permission or requests a pincode
 * directly. Once permission is resolved, a grant checks whether the number has an account and
 * starts sign-in or sign-up, while a denial falls back to a plain pincode request. Results come
 * back through the three observer handler interfaces implemented here, which track analytics and
 * tell the view to show an error, move to pincode entry or report success. The msisdn field is the
 * shared state the request and navigation helpers read, and they do nothing while it is null.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.domain.entities.Msisdn
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeRequestFailedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeRequestSucceedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeRequestedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthPincodeValidationFailedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents.InputMsisdnAuthScreenCancelClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents.InputMsisdnAuthScreenMsisdnErrorAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents.InputMsisdnAuthScreenNextButtonClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents.InputMsisdnAuthScreenResendCodeClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthRequestPincodeObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthSignInObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.observer.AuthSignUpObserver
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.usecases.PersistUserMsisdn
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.view.InputMsisdnAuthView
import com.drabeza.blockbuilder.auth.utils.isValidMsisdn
import com.drabeza.blockbuilder.auth.utils.replaceMsisdnSpecialChars
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.core.extensions.subscribeWithObserver
import com.drabeza.blockbuilder.flow.BasePresenter

/**
 * Implements each observer's OnNextHandler so that every observer created below reports to this
 * instance, and hands those observers the inherited disposables container.
 */
internal class InputMsisdnAuthPresenter(
    private val view: InputMsisdnAuthView,
    private val authModule: AuthModule,
    private val persistUserMsisdn: PersistUserMsisdn,
    private val authConfigurationManager: AuthConfigurationManager
) : BasePresenter(),
    AuthRequestPincodeObserver.OnNextHandler,
    AuthSignInObserver.OnNextHandler,
    AuthSignUpObserver.OnNextHandler {

    companion object {
        /**
         * Digit count at which the keyboard is hidden, compared against the length left after
         * replaceMsisdnSpecialChars removes formatting characters.
         */
        private const val MSISDN_LENGTH = 11
    }

    /**
     * Holds the last number accepted by onSendSmsClick, the only place it is assigned. It stays
     * null until then and is overwritten on each valid click, so later callbacks use the latest
     * number.
     */
    private var msisdn: Msisdn? = null

    fun onCancelResendCodeClick() {
        InputMsisdnAuthScreenCancelClickAnalyticsEvent().track()

        view.displayContentLayout()
    }

    /**
     * Without SMS permission the automatic flow is skipped, and a pincode is requested for the
     * user to type manually.
     */
    fun onPermissionsDenied() {
        requestPincode()
    }

    /**
     * With permission, the account-existence result picks sign-in or sign-up, and each of those
     * asks the module for its own pincode. The loading view shown here stays until a result
     * handler replaces it.
     */
    fun onPermissionsGranted() {
        msisdn?.let { msisdn ->
            view.displayValidatingPincodeLoading()

            // Kept in the inherited disposables, like the observer-based subscriptions below.
            disposables.add(
                authModule
                    .msisdnPinAuth
                    .checkMsisdnExists(msisdn.toLong())
                    .setupCommonSchedulers()
                    .subscribe(
                        this::handleCheckMsisdnResult,
                        this::handleCheckMsisdnError
                    )
            )
        }
    }

    override fun onRequestPincodeError(error: AuthRequestPincodeObserver.RequestPincodeError) {
        msisdn?.let { msisdn ->
            val responseCode = error.responseCode
            // Prefers the server response code's message, then the throwable's message, then the
            // fixed "error_message_unknown" text.
            val message = if (responseCode != null) {
                responseCode.message
            } else {
                error.throwable?.message ?: "error_message_unknown"
            }

            AuthPincodeRequestFailedAnalyticsEvent(
                msisdn = msisdn.toString(),
                error = message
            ).track()
        }

        // The view error is shown even when no number is stored; only the analytics event depends
        // on it.
        view.displayErrorRequestingPincode()
    }

    override fun onRequestPincodeNoConnection() {
        msisdn?.let { msisdn ->
            AuthPincodeRequestFailedAnalyticsEvent(
                msisdn = msisdn.toString(),
                error = "no_connection"
            ).track()
        }

        view.displayNoConnectionError()
    }

    override fun onRequestPincodeSuccess() {
        msisdn?.let { msisdn ->
            AuthPincodeRequestSucceedAnalyticsEvent(msisdn.toString()).track()
        }

        // A successful request moves to manual pincode entry for the stored number.
        navigateToInputPincodeScreen()
    }

    fun onResendCodeClick() {
        InputMsisdnAuthScreenResendCodeClickAnalyticsEvent().track()

        requestPincode()
    }

    fun onSendSmsClick(typedMsisdn: String?) {
        InputMsisdnAuthScreenNextButtonClickAnalyticsEvent().track()

        // Null or invalid input changes no state, so msisdn keeps any earlier value.
        if (typedMsisdn != null && typedMsisdn.isValidMsisdn()) {
            val msisdn = Msisdn.fromString(typedMsisdn)

            this.msisdn = msisdn

            // The number is persisted before any network call, so it is saved even if the later
            // request fails.
            persistUserMsisdn.execute(msisdn.toLong())

            AuthPincodeRequestedAnalyticsEvent(msisdn.toString()).track()

            // When automatic retrieval is configured, the next step waits for onPermissionsGranted
            // or onPermissionsDenied instead of requesting a pincode here.
            if (authConfigurationManager.useAutomaticSmsPinRetrieval) {
                view.requestSmsPermission()
            } else {
                requestPincode()
            }
        } else {
            AuthPincodeRequestedAnalyticsEvent(
                msisdn = typedMsisdn ?: "null",
                error = AuthPincodeRequestedAnalyticsEvent.Error.INVALID_MSISDN
            ).track()

            InputMsisdnAuthScreenMsisdnErrorAnalyticsEvent().track()

            view.displayInvalidMsisdnError()
        }
    }

    override fun onSignInGeneralError() {
        view.displaySignInError()
    }

    override fun onSignInInvalidPincode(pincode: String) {
        // no op
    }

    override fun onSignInNoConnection() {
        view.displayNoConnectionError()
    }

    override fun onSignInSuccess() {
        view.notifySignInSuccess()
    }

    /**
     * A timed-out automatic sign-in falls back to manual pincode entry.
     */
    override fun onSignInTimeout() {
        navigateToInputPincodeScreen()
    }

    /**
     * An existing account is handled like a finished sign-up: both end in sign-in with the last
     * received pincode.
     */
    override fun onSignUpAccountAlreadyExists(pincode: String) {
        signInWithLastReceivedPincode()
    }

    override fun onSignUpGeneralError(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = pincode,
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.AUTO_DETECTED_GENERAL_ERROR
        ).track()

        view.displaySignUpError()
    }

    override fun onSignUpInvalidPincode(pincode: String) {
        // no op
    }

    override fun onSignUpNoConnection(pincode: String) {
        AuthPincodeValidationFailedAnalyticsEvent(
            msisdn = msisdn.toString(),
            pincode = pincode,
            error = AuthPincodeValidationFailedAnalyticsEvent.Error.AUTO_DETECTED_NO_CONNECTION
        ).track()

        view.displayNoConnectionError()
    }

    override fun onSignUpSuccess(pincode: String) {
        signInWithLastReceivedPincode()
    }

    override fun onSignUpTimeout() {
        navigateToInputPincodeScreen()
    }

    /**
     * Runs on each edit. The view is told whether the current text is valid, and the keyboard is
     * also hidden once a valid entry reaches MSISDN_LENGTH digits.
     */
    fun typedMsisdn(typedMsisdn: CharSequence?) {
        if (typedMsisdn != null && typedMsisdn.isValidMsisdn()) {
            if (typedMsisdn.replaceMsisdnSpecialChars().length == MSISDN_LENGTH) {
                view.hideInputMethod()
            }

            view.typedValidMsisdn()
        } else {
            view.typedInvalidMsisdn()
        }
    }

    /**
     * Any failure of the existence check is shown as a connection error, whatever the throwable
     * holds.
     */
    private fun handleCheckMsisdnError(throwable: Throwable) {
        view.displayNoConnectionError()
    }

    /**
     * true leads to sign-in and false to sign-up. Both outcomes report through the handlers above.
     */
    private fun handleCheckMsisdnResult(exists: Boolean) {
        if (exists) {
            signInWithPincodeRequest()
        } else {
            signUpWithPincodeRequest()
        }
    }

    private fun navigateToInputPincodeScreen() {
        msisdn?.let { msisdn ->
            view.notifyInputPincodeIsNeeded(msisdn.toLong())
        }
    }

    private fun requestPincode() {
        msisdn?.let { msisdn ->
            view.displayRequestingPincodeLoading()

            // Listening starts before the request is issued, so the listener is already active
            // when the request goes out.
            view.startListeningForValidationSms()

            authModule
                .msisdnPinAuth
                .requestPincode(msisdn.toLong())
                .setupCommonSchedulers()
                .subscribeWithObserver(
                    AuthRequestPincodeObserver(
                        pendingDisposables = disposables,
                        onNextHandler = this
                    )
                )
        }
    }

    /**
     * Chains pincode retrieval into sign-in with flatMap. Sign-in runs only after a pincode is
     * emitted, and a failed retrieval ends the chain without a sign-in call.
     */
    private fun signInWithLastReceivedPincode() {
        msisdn?.let { msisdn ->
            authModule
                .msisdnPinAuth
                .let { auth ->
                    auth
                        .retrieveLastReceivedPincode()
                        .flatMap { receivedPincode ->
                            auth.signIn(
                                msisdn = msisdn.toLong(),
                                pincode = receivedPincode
                            )
                        }
                }
                .setupCommonSchedulers()
                .subscribeWithObserver(
                    AuthSignInObserver(
                        pendingDisposables = disposables,
                        onNextHandler = this
                    )
                )
        }
    }

    /**
     * Sign-in that takes only the number, with no pincode argument. Its results come back through
     * the same sign-in handlers as the pincode-based variant.
     */
    private fun signInWithPincodeRequest() {
        msisdn?.let { msisdn ->
            authModule
                .msisdnPinAuth
                .signIn(msisdn.toLong())
                .setupCommonSchedulers()
                .subscribeWithObserver(
                    AuthSignInObserver(
                        pendingDisposables = disposables,
                        onNextHandler = this
                    )
                )
        }
    }

    /**
     * Sign-up for a number with no account. Success or an existing account leads on to
     * signInWithLastReceivedPincode.
     */
    private fun signUpWithPincodeRequest() {
        msisdn?.let { msisdn ->
            authModule
                .msisdnPinAuth
                .signUp(msisdn.toLong())
                .setupCommonSchedulers()
                .subscribeWithObserver(
                    AuthSignUpObserver(
                        pendingDisposables = disposables,
                        onNextHandler = this
                    )
                )
        }
    }
}
