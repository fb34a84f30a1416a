package com.drabeza.blockbuilder.auth.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthFinishedAnalyticsEvent
import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

/**
 * Activity responsible to generate a new instance of the Authentication Flow.
 *
 * Includes:
 * - Choose Auth mode;
 * - Msisdn auth;
 * - Facebook auth;
 */

internal class AuthActivity : BaseFlowActivity(), AuthFragment.FlowListener {

    //region Properties

    private var authFragment: AuthFragment? = null

    //endregion

    //region Companion

    private object Extra {

        /**
         * These keys exist only in this activity's intent. displayAuthFragment reads them back
         * under the same names, so both sides must change together.
         */
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        const val AUTH_MODE = "AUTH_MODE"
    }

    //endregion

    companion object {

        /*
            This screen has options to perform:
                                USER_CHOICE - Offers the user the options to enter with Facebook or Phone Number
                                ONLY_FACEBOOK - User can only enter through the Facebook option.
                                ONLY_MSISDN - User can only enter through the option Phone Number.
         */
        fun createIntent(context: Context, termsOfUseUrl: String, privacyPolicyUrl: String,
                         authMode: AuthFragment.AuthMode = AuthFragment.AuthMode.USER_CHOICE): Intent {
            // The auth mode goes in as a Serializable enum extra. It is read back with
            // getSerializableExtra and a safe cast to AuthMode.
            return Intent(context, AuthActivity::class.java)
                    .putExtra(Extra.TERMS_OF_USE_URL, termsOfUseUrl)
                    .putExtra(Extra.PRIVACY_POLICY_URL, privacyPolicyUrl)
                    .putExtra(Extra.AUTH_MODE, authMode)
        }
    }

    //region Methods: AuthFragment.FlowListener

    override fun onAuthFlowFinished(result: Int) {
        // Only a successful flow is tracked as finished. Any other result code still closes the
        // activity.
        if (result == Activity.RESULT_OK) {
            AuthFinishedAnalyticsEvent().track()
        }
        finishWithResult(result)
    }

    /**
     * The fragment returns true when it handled the back press itself. Only a false answer lets
     * the activity handle it.
     */
    override fun onBackPressed() {
        // Without an auth fragment the back press is ignored.
        val shouldNotExecuteBackPressed = authFragment?.onBackPressed() ?: true
        if (!shouldNotExecuteBackPressed) {
            super.onBackPressed()
        }
    }

    //endregion

    //region Methods: BaseFlowActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayAuthFragment()
    }

    //endregion

    //region Methods

    private fun displayAuthFragment() {
        // Load the Terms of Use URL.
        val termsOfUseUrl = intent?.getStringExtra(Extra.TERMS_OF_USE_URL) ?: ""
        // Load the Privacy Policy URL.
        val privacyPolicyUrl = intent?.getStringExtra(Extra.PRIVACY_POLICY_URL) ?: ""
        // Load the Auth Mode
        val authMode = intent?.getSerializableExtra(Extra.AUTH_MODE) as? AuthFragment.AuthMode ?: AuthFragment.AuthMode.USER_CHOICE

        // Missing extras fall back to empty URLs and USER_CHOICE, so the fragment never gets null
        // values.
        val fragment = AuthFragment.newInstance(termsOfUseUrl, privacyPolicyUrl, authMode)
        // Kept before display so onBackPressed can pass back presses to it.
        authFragment = fragment
        displayInitialFragment(fragment)
    }

    //endregion
}
