package com.drabeza.blockbuilder.auth.providers

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignUpResponse
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus
import io.reactivex.Single

/**
 * Phone number and pincode sign-in and sign-up through the Kiwi SDK. The calls without a pincode
 * ask Kiwi to send one by SMS and wait for it; the calls with a pincode use the one the user typed.
 */
class MsisdnPinAuthImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val kiwiMsisdnPinManagement: RxKiwiAuthenticationMsisdnPinManagement,
    private val authConfigurationManager: AuthConfigurationManager
) : AuthModule.MsisdnPinAuth {

    override fun signIn(msisdn: Long): Single<AuthSignInResponse> {
        return kiwiAuthenticationManagement.signInWithMsisdn(msisdn)
            .map { it.toAuthSignInResponse() }
    }

    override fun signIn(msisdn: Long, pincode: String): Single<AuthSignInResponse> {
        return kiwiAuthenticationManagement.signInWithMsisdnAndPincode(msisdn, pincode)
            .map { it.toAuthSignInResponse() }
    }

    override fun requestPincode(msisdn: Long): Single<AuthRequestPincodeResponse> {
        return kiwiMsisdnPinManagement.sendPincode(msisdn)
            .map { it.sendPincodeStatus.toAuthRequestPincodeResponse() }
    }

    override fun signUp(msisdn: Long): Single<AuthSignUpResponse> {
        return kiwiAuthenticationManagement.signUpWithMsisdn(msisdn)
            .map { (it.signUpResultStatus ?: SignUpResultStatus.UNKNOWN_ERROR).toAuthSignUpResponse() }
    }

    override fun signUp(msisdn: Long, pincode: String): Single<AuthSignUpResponse> {
        return kiwiAuthenticationManagement.signUpWithMsisdnAndPincode(msisdn, pincode)
            .map { (it.signUpResultStatus ?: SignUpResultStatus.UNKNOWN_ERROR).toAuthSignUpResponse() }
    }

    override fun retrieveLastReceivedPincode(): Single<String> {
        return kiwiMsisdnPinManagement.retrieveLastReceivedPincode()
    }

    /**
     * Any status other than exists or does not exist fails with CheckMsisdnError.
     */
    override fun checkMsisdnExists(msisdn: Long): Single<Boolean> {
        return kiwiAuthenticationManagement.checkMsisdnExists(msisdn)
            .flatMap {
                when (it) {
                    CheckCredentialExistsStatus.CREDENTIAL_EXISTS -> Single.just(true)
                    CheckCredentialExistsStatus.CREDENTIAL_DOES_NOT_EXIST -> Single.just(false)
                    else -> Single.error(AuthModule.MsisdnPinAuth.KiwiMsisdnLoginError.CheckMsisdnError(it))
                }
            }
    }
}
