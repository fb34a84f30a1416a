package com.drabeza.blockbuilder.auth.flow.chooseAuthOption.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.drabeza.blockbuilder.auth.flow.AuthFragment
import com.drabeza.blockbuilder.auth.flow.AuthTrackingStageFragment
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenPrivacyPolicyClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenTermsClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthOpenPrivacyPolicyAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthOpenTermsOfUseAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.provideChooseAuthOptionPresenter
import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.presenter.ChooseAuthOptionPresenter
import com.drabeza.blockbuilder.core.extensions.addSpanClick
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.core.extensions.setSpannableText
import com.drabeza.blockbuilder.core.extensions.toSpannableString
import com.drabeza.blockbuilder.auth.flow.R
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

/**
 * Screen first navigated to when users are not authenticated, this is the screen that allows the
 * users to choose their authentication modality (MSISDN vs Facebook).
 */
class ChooseAuthOptionFragment : AuthTrackingStageFragment(), ChooseAuthOptionView {

    // region View attributes
    /** State for the fragment's [ChooseAuthOptionPresenter]. */
    private val presenter: ChooseAuthOptionPresenter by lazy {
        // Created lazily on first use, in onActivityCreated, with this fragment as its view.
        provideChooseAuthOptionPresenter(view = this)
    }

    /** Layout containing all of the fragment's elements, to be hidden when the screen is loading. */
    private val contentLayout: ViewGroup? by lazy { activity?.findViewById<ViewGroup>(R.id.auth_content) }

    /** Layout containing a progress bar, to be displayed when the screen is loading. */
    private val loadingLayout: ViewGroup? by lazy { activity?.findViewById<ViewGroup>(R.id.auth_loading) }
    // endregion

    // region Intent extras
    /** The URL for the library's terms of use. */
    private var termsOfUseUrl: String = ""

    /** The URL for the library's privacy policy. */
    private var privacyPolicyUrl: String = ""

    /** Identifier of this screen, to be used on analytics tracking. */
    override val analyticsScreenName: String = "login"

    /** Retrieves the arguments passed to this fragment. */
    private fun extractExtras() {
        // A missing argument becomes an empty string rather than null.
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL).orEmpty()
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL).orEmpty()
    }
    // endregion

    // region Interface utilities
    /**
     * Configure the span of the terms and conditions statement on screen to react to clicks on it.
     */
    private fun configureClickableLinks() {
        // The terms and privacy-policy strings are the substrings made clickable inside this full
        // statement.
        val spannableString: SpannableString = getString(R.string.choose_auth_option_accept_terms).toSpannableString()

        spannableString.addSpanClick(
            clickableText = getString(R.string.choose_auth_option_terms),
            clickAction = { onTermsClick() }
        )

        spannableString.addSpanClick(
            clickableText = getString(R.string.choose_auth_option_privacy_policy),
            clickAction = { onPrivacyPolicyClick() }
        )

        // Does nothing if the fragment view has not been created.
        view?.findViewById<TextView>(R.id.auth_sign_up_terms)?.setSpannableText(spannableString)
    }

    /** The user has clicked the terms of use link. Dispatch its analytics and open the link. */
    private fun onTermsClick() {
        AuthScreenTermsClickAnalyticsEvent().track()
        AuthOpenTermsOfUseAnalyticsEvent().track()
        navigateToBrowser(termsOfUseUrl)
    }

    /** The user has clicked the privacy term link. Dispatch its analytics and open the link. */
    private fun onPrivacyPolicyClick() {
        AuthScreenPrivacyPolicyClickAnalyticsEvent().track()
        AuthOpenPrivacyPolicyAnalyticsEvent().track()
        navigateToBrowser(privacyPolicyUrl)
    }
    // endregion

    // region ChooseAuthOptionView contract
    override fun displayFacebookButton() {
        view?.findViewById<FrameLayout>(R.id.auth_sign_up_with_facebook_layout)?.show()
    }

    override fun displayMsisdnPinButton() {
        view?.findViewById<FrameLayout>(R.id.auth_sign_up_with_phone_layout)?.show()
    }

    override fun displayShouldAcceptTermsOfUse() {
        // Shows nothing when the fragment is not attached to an activity.
        AlertDialog.Builder(activity ?: return)
            .setTitle(R.string.choose_auth_option_should_accept_terms_dialog_title)
            .setMessage(R.string.choose_auth_option_should_accept_terms_dialog_message)
            .setPositiveButton(R.string.choose_auth_option_should_accept_terms_dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun hideLoading() {
        // Kept as the exact reverse of showLoading so the two toggle the same pair of layouts.
        loadingLayout?.hide()
        contentLayout?.show()
    }

    override fun initializeListeners() {
        configureClickableLinks()

        // Setup the auth platform buttons
        view?.findViewById<TextView>(R.id.auth_sign_up_with_facebook)?.setOnClickListener {
            // The checkbox is read at click time. If it cannot be found, the terms count as not
            // accepted and the terms dialog is shown.
            presenter.onSignUpWithFacebookClick(view?.findViewById<CheckBox>(R.id.auth_sign_up_check)?.isChecked ?: false)
        }
        view?.findViewById<TextView>(R.id.auth_sign_up_with_phone)?.setOnClickListener {
            presenter.onSignUpWithPhoneClick(view?.findViewById<CheckBox>(R.id.auth_sign_up_check)?.isChecked ?: false)
        }

        // Setup acceptance check
        view?.findViewById<CheckBox>(R.id.auth_sign_up_check)?.setOnClickListener {
            presenter.onSignUpCheckClick()
        }
    }

    override fun navigateToFacebookAuthScreen() {
        // The next screen is passed as an extra under the "NEXT_SCREEN" key.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", AuthFragment.Navigation.FACEBOOK_AUTH))
    }

    override fun navigateToPhoneAuthScreen() {
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", AuthFragment.Navigation.INPUT_MSISDN))
    }

    override fun showLoading() {
        contentLayout?.hide()
        loadingLayout?.show()
    }
    // endregion

    // region Fragment lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Extras are read before initialization, so the link URLs are set before any link can be
        // clicked. This step also creates the lazy presenter.
        extractExtras()
        presenter.onInitialize()
    }
    // endregion

    // region Layout
    override fun getLayoutResId(): Int = R.layout.activity_auth
    // endregion

    // region Utils
    private object Argument {
        /** Used to pass the [termsOfUseUrl] to this fragment. */
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"

        /** Used to pass the [privacyPolicyUrl] to this fragment. */
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }

    companion object {
        /**
         * The URLs are stored in the arguments bundle, which Android keeps when it recreates the
         * fragment. extractExtras reads them back from there.
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String): ChooseAuthOptionFragment {
            return ChooseAuthOptionFragment().apply {
                arguments = Bundle().apply {
                    putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                    putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                }
            }
        }

    }
    // endregion
}
