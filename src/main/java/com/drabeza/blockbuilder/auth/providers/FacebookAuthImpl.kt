package com.drabeza.blockbuilder.auth.providers

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignUpResponse
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelper
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Facebook login through the Facebook SDK, then Kiwi sign-in with the Facebook access token. An
 * account Kiwi does not know yet is signed up with the same token and then signed in.
 */
class FacebookAuthImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val facebookLoginHelper: FacebookLoginHelper
) : AuthModule.FacebookAuth {

    override fun login(activity: Activity, permissions: Collection<String>): Single<AuthSignInResponse> {
        return facebookLoginHelper.logInWithReadPermissions(activity, permissions)
            .flatMap { kiwiLogin(it) }
    }

    override fun login(host: Fragment, permissions: Collection<String>): Single<AuthSignInResponse> {
        return facebookLoginHelper.logInWithReadPermissions(host, permissions)
            .flatMap { kiwiLogin(it) }
    }

    override fun postLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return facebookLoginHelper.postLoginActivityResult(requestCode, resultCode, data)
    }

    override fun logout(): Completable {
        return facebookLoginHelper.logOut()
    }

    private fun kiwiLogin(loginResult: LoginResult): Single<AuthSignInResponse> {
        val facebookToken = loginResult.accessToken.token
        return signIn(facebookToken)
            .flatMap {
                if (it.responseCode == AuthSignInResponse.ResponseCode.ACCOUNT_DOES_NOT_EXIST) {
                    signUp(facebookToken).flatMap { signIn(facebookToken) }
                } else {
                    Single.just(it)
                }
            }
            .flatMap {
                if (it.responseCode == AuthSignInResponse.ResponseCode.SUCCESS) {
                    Single.just(it)
                } else {
                    Single.error(AuthModule.FacebookAuth.KiwiFacebookLoginError.SignInError(it))
                }
            }
    }

    private fun signIn(facebookToken: String): Single<AuthSignInResponse> {
        return kiwiAuthenticationManagement.signInWithFacebookToken(facebookToken)
            .map { it.toAuthSignInResponse() }
    }

    /**
     * Fails with SignUpError unless Kiwi created the account or already had it.
     */
    private fun signUp(facebookToken: String): Single<AuthSignUpResponse> {
        return kiwiAuthenticationManagement.signUpWithFacebookToken(facebookToken)
            .map { (it.signUpResultStatus ?: SignUpResultStatus.UNKNOWN_ERROR).toAuthSignUpResponse() }
            .flatMap {
                when (it.responseCode) {
                    AuthSignUpResponse.ResponseCode.SUCCESS,
                    AuthSignUpResponse.ResponseCode.ACCOUNT_ALREADY_EXIST -> Single.just(it)
                    else -> Single.error(AuthModule.FacebookAuth.KiwiFacebookLoginError.SignUpError(it))
                }
            }
    }
}
