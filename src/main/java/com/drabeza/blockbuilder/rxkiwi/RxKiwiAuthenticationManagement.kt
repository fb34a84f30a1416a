package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse

import io.reactivex.Single

/** RxJava face of KiwiAuthenticationManagement. With no token stored, the token Single fails. */
class RxKiwiAuthenticationManagement(private val authenticationManagement: KiwiAuthenticationManagement) {

    fun checkMsisdnExists(msisdn: Long): Single<CheckCredentialExistsStatus> {
        return authenticationManagement.checkMsisdnExists(msisdn).toSingle()
    }

    fun logout(): Single<LogoutResultStatus> {
        return authenticationManagement.logout().toSingle()
    }

    fun retrieveAuthenticationToken(): Single<String> {
        return authenticationManagement.retrieveAuthenticationToken().toSingle()
    }

    fun signInWithFacebookToken(facebookToken: String): Single<SignInResponse> {
        return authenticationManagement.signInWithFacebookToken(facebookToken).toSingle()
    }

    /**
     * Kiwi sends the pincode by SMS and waits for it, as long as Kiwi's default allows (0).
     * Error results are emitted as values too, so callers read the status.
     */
    fun signInWithMsisdn(msisdn: Long): Single<SignInResponse> {
        return Single.create { emitter ->
            authenticationManagement.signInWithMsisdn(msisdn, 0, RxKiwiMsisdnPinSignInListener(emitter))
        }
    }

    fun signInWithMsisdnAndPincode(msisdn: Long, pincode: String): Single<SignInResponse> {
        return Single.create { emitter ->
            authenticationManagement.signInWithMsisdnAndPincode(msisdn, pincode, RxKiwiMsisdnPinSignInListener(emitter))
        }
    }

    fun signUpWithFacebookToken(facebookToken: String): Single<SignUpResponse> {
        return authenticationManagement.signUpWithFacebookToken(facebookToken).toSingle()
    }

    /** As signInWithMsisdn: Kiwi sends and waits for the pincode; error results are values. */
    fun signUpWithMsisdn(msisdn: Long): Single<SignUpResponse> {
        return Single.create { emitter ->
            authenticationManagement.signUpWithMsisdn(msisdn, 0, RxKiwiMsisdnPinSignUpListener(emitter))
        }
    }

    fun signUpWithMsisdnAndPincode(msisdn: Long, pincode: String): Single<SignUpResponse> {
        return Single.create { emitter ->
            authenticationManagement.signUpWithMsisdnAndPincode(msisdn, pincode, RxKiwiMsisdnPinSignUpListener(emitter))
        }
    }
}
