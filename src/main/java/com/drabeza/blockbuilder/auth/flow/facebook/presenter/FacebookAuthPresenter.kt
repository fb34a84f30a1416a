/*
 * Runs Facebook login for a view and reports the outcome back to it. launchFacebookLogin asks
 * facebookAuth for a login Single, subscribes, and calls finishWithSuccess or finishWithError. The
 * host must pass its activity results through postFacebookLoginActivityResult.
 */
package com.drabeza.blockbuilder.auth.flow.facebook.presenter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.flow.facebook.view.FacebookAuthView
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter
import io.reactivex.Single

internal class FacebookAuthPresenter(
    private val view: FacebookAuthView,
    private val facebookAuth: AuthModule.FacebookAuth
) : BasePresenter() {

    fun launchFacebookLogin() {
        val loginPermissions = listOf("public_profile")
        // The Activity check comes first, so a view that is neither kind becomes an error Single
        // and reaches finishWithError like any other login failure.
        val authSingle: Single<AuthSignInResponse> = when (view) {
            is Activity -> facebookAuth.login(view, loginPermissions)
            is Fragment -> facebookAuth.login(view, loginPermissions)
            else -> Single.error(Exception(
                "FacebookAuthView must be either an Activity or a Fragment"))
        }
        // The subscription is kept in the inherited disposables so it can be released together
        // with the presenter's other subscriptions.
        disposables.add(authSingle
            .setupCommonSchedulers()
            .subscribe(
                { view.finishWithSuccess() },
                { view.finishWithError(it) }))
    }

    /**
     * Passes the result to facebookAuth unchanged, with no filtering on requestCode or resultCode
     * here.
     */
    fun postFacebookLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookAuth.postLoginActivityResult(requestCode, resultCode, data)
    }
}
