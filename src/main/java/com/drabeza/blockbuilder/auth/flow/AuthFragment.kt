/*
 * Runs the authentication flow as a chain of stage fragments. newInstance packs the two URLs and
 * the mode into the arguments, and onActivityCreated reads them back, takes the host activity as a
 * FlowListener and picks the first stage from the mode. Each stage reports back through
 * onStageStateChanged. A Finished state's Intent either ends the flow or, through its NEXT_SCREEN
 * extra, names the next stage. Results reach the host only through finishWithResult.
 */
package com.drabeza.blockbuilder.auth.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.view.ChooseAuthOptionFragment
import com.drabeza.blockbuilder.auth.flow.facebook.view.FacebookAuthFragment
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.view.InputMsisdnAuthFragment
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.view.InputPincodeAuthFragment
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment

/**
 * Authentication Flow.
 *
 * Includes:
 * - Choose Auth mode;
 * - Msisdn auth;
 * - Facebook auth;
 */

internal class AuthFragment : BaseFlowFragment() {

    //region Companion

    internal object Extra {
        /**
         * MSISDN carries a Long read for INPUT_PINCODE, and RESULT_CODE carries an Int read for
         * FACEBOOK_FINISH.
         */
        const val MSISDN = "EXTRA_MSISDN"
        const val RESULT_CODE = "RESULT_CODE"
    }

    private object Argument {

        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        const val AUTH_MODE = "AUTH_MODE"
    }

    companion object {
        /**
         * Passed to the pincode stage when an INPUT_PINCODE result carries no MSISDN extra.
         */
        const val DEFAULT_MSISDN_VALUE = 0L
        /*
            This screen has options to perform:
                                USER_CHOICE - Offers the user the options to enter with Facebook or Phone Number (It's the default)
                                ONLY_FACEBOOK - User can only enter through the Facebook option.
                                ONLY_MSISDN - User can only enter through the option Phone Number.
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String, authMode: AuthMode = AuthMode.USER_CHOICE): AuthFragment {
            val fragment = AuthFragment()
            val args = Bundle()

            args.putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
            args.putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
            // An enum is Serializable, so extractExtras can read it back with a safe cast.
            args.putSerializable(Argument.AUTH_MODE, authMode)

            fragment.arguments = args

            return fragment
        }
    }

    //endregion

    //region Properties

    // Terms of Use URL.
    private var termsOfUseUrl: String = ""
    // Privacy Policy URL.
    private var privacyPolicyUrl: String = ""
    // Auth Mode (Default is USER_CHOICE).
    private var authMode: AuthMode = AuthMode.USER_CHOICE
    // Listener reference for warn that the flow is finished.
    private var flowListener: FlowListener? = null

    //endregion

    //region Methods: BaseFlowFragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This order is required: startFlow reads authMode and the URLs, which are set only by
        // extractExtras.
        extractExtras()
        startFlow()
    }

    override fun onStageStateChanged(stageState: StageFragment.StageState) {
        if (stageState is StageFragment.StageState.Finished) {
            handleFinishedState(stageState.data)
        }
    }

    //endregion

    //region Methods

    private fun extractExtras() {
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
        // A missing value, or one that is not an AuthMode, falls back to USER_CHOICE.
        authMode = arguments?.getSerializable(Argument.AUTH_MODE) as? AuthMode ?: AuthMode.USER_CHOICE
        // This is null when the host does not implement FlowListener, and then finishWithResult
        // reports nothing.
        flowListener = activity as? FlowListener
    }

    private fun startFlow() {
        when (authMode) {
            // A first stage gets shouldFinishOnStop true, like the choose screen. Stages reached
            // later by navigation keep the default false.
            AuthMode.ONLY_FACEBOOK -> displayFacebookAuthFragment(true)
            AuthMode.ONLY_MSISDN -> displayInputMsisdnAuthFragment(true)
            else -> displayChooseAuthOptionFragment()
        }
    }

    private fun displayChooseAuthOptionFragment() {
        val fragment = ChooseAuthOptionFragment.newInstance(termsOfUseUrl, privacyPolicyUrl)

        navigateTo(fragment, true)
    }

    private fun displayFacebookAuthFragment(shouldFinishOnStop: Boolean = false){
        navigateTo(FacebookAuthFragment.newInstance(), shouldFinishOnStop)
    }

    private fun displayInputMsisdnAuthFragment(shouldFinishOnStop: Boolean = false){
        navigateTo(InputMsisdnAuthFragment.newInstance(), shouldFinishOnStop)
    }

    private fun displayInputPincodeAuthFragment(msisdn: Long) {
        navigateTo(InputPincodeAuthFragment.newInstance(msisdn))
    }

    private fun handleFinishedState(data: Intent?) {
        // A Finished state with no Intent counts as success, so the flow ends with RESULT_OK.
        if (data == null) {
            finishWithResult(Activity.RESULT_OK)
            return
        }

        // An Intent without NEXT_SCREEN takes no branch, so the flow neither moves on nor finishes
        // here.
        if (data.hasExtra("NEXT_SCREEN")) {
            val navigation = data.getSerializableExtra("NEXT_SCREEN") as? Navigation
            // A NEXT_SCREEN value that is not a Navigation cancels the flow.
            if (navigation == null) {
                finishWithResult(Activity.RESULT_CANCELED)
            } else when (navigation) {
            Navigation.FACEBOOK_AUTH -> displayFacebookAuthFragment()
            Navigation.INPUT_MSISDN -> displayInputMsisdnAuthFragment()
            Navigation.INPUT_PINCODE -> {
                // For example, a missing MSISDN extra makes the pincode stage receive 0L.
                val msisdn = data.getLongExtra(Extra.MSISDN, DEFAULT_MSISDN_VALUE)
                displayInputPincodeAuthFragment(msisdn)
            }
            Navigation.FACEBOOK_FINISH -> {
                // The Facebook stage's own result code is passed through, and a missing code
                // becomes RESULT_CANCELED.
                val resultCode = data.getIntExtra(Extra.RESULT_CODE, Activity.RESULT_CANCELED)
                finishWithResult(resultCode)
            }
            }
        }
    }

    private fun finishWithResult(resultCode: Int) {
        flowListener?.onAuthFlowFinished(resultCode)
    }

    //endregion

    //region Types: Listener

    interface FlowListener {

        fun onAuthFlowFinished(resultCode: Int)
    }

    //endregion

    //region Types

    enum class Navigation {

        /**
         * These are the values a stage may put in NEXT_SCREEN. Only FACEBOOK_FINISH ends the flow;
         * the others open a stage.
         */
        FACEBOOK_AUTH, INPUT_MSISDN, INPUT_PINCODE, FACEBOOK_FINISH
    }
    enum class AuthMode {

        /**
         * Chosen at creation. Any mode but the two ONLY values opens the choice screen first.
         */
        USER_CHOICE, ONLY_FACEBOOK, ONLY_MSISDN
    }

    //endregion
}
