/*
 * Screen that starts Facebook login once its activity is created, forwards activity results to the
 * presenter, and reports the outcome upward. Success tracks an event and calls notifyFinishedState
 * with no data. Failure tracks an error event, maps the throwable to a result code and sends it in
 * an Intent with the next screen.
 */
package com.drabeza.blockbuilder.auth.flow.facebook.view

import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.facebook.UserCanceledFacebookLogin
import com.drabeza.blockbuilder.auth.flow.AuthFragment
import com.drabeza.blockbuilder.auth.flow.AuthTrackingStageFragment
import com.drabeza.blockbuilder.auth.flow.R
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthStartedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.facebook.analyticsEvents.FacebookAuthErrorAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.facebook.analyticsEvents.FacebookAuthSuccessAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.facebook.injection.injectFacebookAuthPresenter
import com.drabeza.blockbuilder.auth.flow.facebook.presenter.FacebookAuthPresenter

internal class FacebookAuthFragment : AuthTrackingStageFragment(), FacebookAuthView {

    override fun getLayoutResId(): Int = R.layout.activity_facebook_auth

    /**
     * Built on first access, normally in onActivityCreated, and given this fragment as the view
     * that receives the login outcome.
     */
    private val presenter: FacebookAuthPresenter by lazy { injectFacebookAuthPresenter(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.launchFacebookLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered; this fragment never inspects requestCode or
        // resultCode itself.
        presenter.postFacebookLoginActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.releaseSubscriptions()
    }

    override fun finishWithSuccess() {
        FacebookAuthSuccessAnalyticsEvent().track()
        notifyFinishedState()
    }

    override fun finishWithError(error: Throwable) {
        FacebookAuthErrorAnalyticsEvent().track()
        // The first matching branch wins, so a throwable that matches several checks gets the
        // earlier code. For example, UserCanceledFacebookLogin yields 82 and any unlisted
        // exception yields 78.
        val resultCodeFromError = when (error) {
            is AuthModule.FacebookAuth.KiwiFacebookLoginError.SignInError -> ResultCode.KIWI_FACEBOOK_SIGN_IN_FAIL
            is AuthModule.FacebookAuth.KiwiFacebookLoginError.SignUpError -> ResultCode.KIWI_FACEBOOK_SIGN_UP_FAIL
            is UserCanceledFacebookLogin -> ResultCode.USER_CANCELED_FACEBOOK_LOGIN
            is FacebookException -> ResultCode.FACEBOOK_LOGIN_FAIL
            else -> ResultCode.GENERIC_FAILURE
        }
        // The extra keys are plain strings that whoever reads this Intent must match exactly.
        val resultIntent = Intent()
                .putExtra("NEXT_SCREEN", AuthFragment.Navigation.FACEBOOK_FINISH)
                .putExtra("RESULT_CODE", resultCodeFromError)
        notifyFinishedState(resultIntent)
    }

    private object ResultCode {
        const val GENERIC_FAILURE = 78
        const val FACEBOOK_LOGIN_FAIL = 79
        const val KIWI_FACEBOOK_SIGN_IN_FAIL = 80
        const val KIWI_FACEBOOK_SIGN_UP_FAIL = 81
        const val USER_CANCELED_FACEBOOK_LOGIN = 82
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every onStart, so coming back to this screen records another started event.
        AuthStartedAnalyticsEvent(AuthStartedAnalyticsEvent.Method.FACEBOOK).track()
    }

    companion object {
        fun newInstance() = FacebookAuthFragment()
    }
}
