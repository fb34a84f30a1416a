/*
 * Shows a screen for redeeming a gift card code, optionally prefilled from a deep link, and hands
 * validation and redemption to a presenter that calls back through the view methods. newInstance
 * packs the settings into the fragment arguments; onActivityCreated copies them into fields and
 * then initializes the presenter with the prefilled code and the simulate-confirm flag. The
 * listeners forward the typed code and the checkbox state to the presenter. It answers by
 * switching between loading and content, restyling the confirm button, marking the input as an
 * error or showing dialogs. The outcome is reported through the inherited notifyErrorState or
 * notifyFinishedState.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.core.extensions.getColorCompat
import com.drabeza.blockbuilder.core.extensions.getDrawableCompat
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.core.extensions.showAlertDialog
import com.drabeza.blockbuilder.core.extensions.addSpanClick
import com.drabeza.blockbuilder.core.extensions.setSpannableText
import com.drabeza.blockbuilder.core.extensions.toSpannableString
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardFragment
import com.drabeza.blockbuilder.deeplink.giftcard.flow.R
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.UserNotLoggedException
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.presenter.DeepLinkRedeemGiftCardPresenter
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.provideDeepLinkRedeemGiftCardPresenter
import com.drabeza.learning.core.input.afterTextChanged
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

class DeepLinkRedeemGiftCardFragment : BillingTrackingStageFragment(), DeepLinkRedeemGiftCardView {
    override val analyticsScreenName: String
        get() = "subscribe_coupon"

    /**
     * Built on first access, with this fragment as its view; in the normal flow that is the
     * onInitialize call in onActivityCreated.
     */
    private val presenter: DeepLinkRedeemGiftCardPresenter by lazy {
        provideDeepLinkRedeemGiftCardPresenter(this)
    }

    /**
     * These four fields keep their empty or false defaults until extractArguments runs, and also
     * whenever an argument is absent.
     */
    private var termsOfUseUrl: String = ""
    private var privacyPolicyUrl: String = ""
    private var deepLinkGiftCard: String = ""
    private var simulateConfirmClick: Boolean = false
    /**
     * Holds the input's original text colors, captured the first time an error is shown; while it
     * is null, enableConfirmButton has nothing to restore.
     */
    private var defaultGiftCardEditColors: ColorStateList? = null

    override fun getLayoutResId(): Int = R.layout.deep_link_redeem_gift_card_stage_skin

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val redeemGiftCardConfirm: View? get() = view?.findViewById<View>(R.id.redeem_gift_card_confirm)
    private val redeemGiftCardEdit: EditText? get() = view?.findViewById<EditText>(R.id.redeem_gift_card_edit)
    private val redeemGiftCardCheckBox: CheckBox? get() = view?.findViewById<CheckBox>(R.id.redeem_gift_card_check)
    private val redeemGiftCardTerms: TextView? get() = view?.findViewById<TextView>(R.id.redeem_gift_card_terms)

    private val redeemGiftCardContentLayout: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.redeem_gift_card_content_layout)
    private val redeemGiftCardLoadingLayout: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.redeem_gift_card_loading_layout)
    private val redeemGiftCardErrorLayout: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.redeem_gift_card_error_layout)
    private val redeemGiftCardConfirmLayout: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.redeem_gift_card_confirm_layout)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before onInitialize, because the presenter receives the simulate flag and the
        // prefilled code from these fields.
        extractArguments()

        presenter.onInitialize(simulateConfirmClick, deepLinkGiftCard)
    }

    override fun initializeListeners() {
        configureClickableLinks()

        // A missing view sends an empty code and an unchecked box, so the presenter always gets
        // non-null values.
        redeemGiftCardConfirm?.setOnClickListener {
            presenter.onConfirmClick(
                    redeemGiftCardEdit?.text?.toString() ?: "",
                    redeemGiftCardCheckBox?.isChecked ?: false
                                    )
        }

        // The prefill is set before the watcher is registered, so the deep-link code does not
        // reach onGiftCardTextChanged through this watcher.
        redeemGiftCardEdit?.setText(deepLinkGiftCard)
        redeemGiftCardEdit?.afterTextChanged {
            presenter.onGiftCardTextChanged(
                    redeemGiftCardEdit?.text?.toString() ?: ""
                                           )
        }
    }

    /**
     * Only the background and text color change; the click listener stays attached, so clicks on a
     * "disabled" button still reach the presenter.
     */
    override fun disableConfirmButton() {
        // Does nothing while the fragment is detached, because the compat lookups are resolved
        // against the activity.
        activity?.apply {
            redeemGiftCardConfirmLayout?.background = getDrawableCompat(R.drawable.button_disabled_background)
            (redeemGiftCardConfirm as? TextView)?.setTextColor(getColorCompat(R.color.button_disabled_text_color))
        }
    }

    override fun enableConfirmButton() {
        activity?.apply {
            redeemGiftCardConfirmLayout?.background = getDrawableCompat(R.drawable.button_enabled_background)
            (redeemGiftCardConfirm as? TextView)?.setTextColor(getColorCompat(R.color.button_enabled_text_color))
            // Enabling also clears any earlier validation error: it hides the error layout and
            // restores the saved text colors.
            redeemGiftCardErrorLayout?.hide()
            defaultGiftCardEditColors?.let { redeemGiftCardEdit?.setTextColor(it) }
        }
    }

    override fun displayErrorValidatingGiftCard() {
        activity?.apply {
            redeemGiftCardErrorLayout?.show()
            // Captured only once, so a second error in a row cannot save the error color as the
            // default to restore.
            if (defaultGiftCardEditColors == null) defaultGiftCardEditColors = redeemGiftCardEdit?.textColors
            redeemGiftCardEdit?.setTextColor(getColorCompat(R.color.redeem_gift_card_error_text_color))
        }
    }

    override fun displayInvalidGiftCardMessage() {
        showAlertDialog(R.string.redeem_gift_card_invalid_code_text)
    }

    override fun displayMustAcceptTermsMessage() {
        showAlertDialog(R.string.redeem_gift_card_must_accept_terms)
    }

    /**
     * Reports a UserNotLoggedException as the stage's error instead of finishing normally.
     */
    override fun finishWithAuthError() {
        notifyErrorState(UserNotLoggedException())
    }

    override fun finishWithSuccess() {
        // The result Intent tells the caller that the next screen is the SUCCESS destination.
        notifyFinishedState(Intent().putExtra(
                "NEXT_SCREEN",
                DeepLinkGiftCardFragment.Navigation.SUCCESS
                                             ))
    }

    /**
     * Mirrors showLoading: exactly one of the loading and content layouts is visible after either
     * call.
     */
    override fun hideLoading() {
        redeemGiftCardLoadingLayout?.hide()
        redeemGiftCardContentLayout?.show()
    }

    /**
     * With no arguments bundle, every field falls back to its default; getBoolean also yields
     * false when its key is missing.
     */
    private fun extractArguments() {
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
        deepLinkGiftCard = arguments?.getString(Argument.DEEP_LINK_GIFT_CARD) ?: ""

        simulateConfirmClick = arguments?.getBoolean(Argument.SIMULATE_CONFIRM_CLICK) ?: false
    }

    private fun asString(stringRes: Int) = getString(stringRes)

    private fun configureClickableLinks() {
        // Each addSpanClick turns one substring of the combined sentence into a link. The URL
        // fields are read when the link is clicked, so they hold the extracted values by then.
        val string = getString(R.string.redeem_gift_card_terms_and_privacy_policy)!!.toSpannableString()
        string.addSpanClick(asString(R.string.redeem_gift_card_terms)) {
            navigateToBrowser(termsOfUseUrl)
        }
        string.addSpanClick(asString(R.string.redeem_gift_card_privacy_policy)) {
            navigateToBrowser(privacyPolicyUrl)
        }

        redeemGiftCardTerms?.setSpannableText(string)
    }

    override fun showLoading() {
        redeemGiftCardContentLayout?.hide()
        redeemGiftCardLoadingLayout?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the auth callback is expected here; once the user has authenticated
        // successfully, the confirmation is retried with the current input.
        if (requestCode == AUTH_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            // Uses the same fallbacks as the confirm listener: an empty code and an unchecked box
            // when the views are gone.
            presenter.onConfirmClick(
                    redeemGiftCardEdit?.text?.toString() ?: "",
                    redeemGiftCardCheckBox?.isChecked ?: false
                                    )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the presenter's subscriptions when the fragment is destroyed, so later results
        // do not call back into it.
        presenter.releaseSubscriptions()
    }

    companion object {
        /**
         * The request code that onActivityResult matches to tell the auth result apart from other
         * results.
         */
        private const val AUTH_REQUEST_CODE = 4457

        fun newInstance(
                termsOfUseUrl: String,
                privacyPolicyUrl: String,
                deepLinkGiftCard: String,
                simulateConfirmClick: Boolean
                       ) = DeepLinkRedeemGiftCardFragment().apply {
            // Stored as fragment arguments, so the values are restored with the fragment when the
            // system recreates it.
            val extras = Bundle().apply {
                putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                putString(Argument.DEEP_LINK_GIFT_CARD, deepLinkGiftCard)
                putBoolean(Argument.SIMULATE_CONFIRM_CLICK, simulateConfirmClick)
            }
            arguments = extras
        }
    }

    /**
     * Bundle keys shared by newInstance, which writes them, and extractArguments, which reads
     * them.
     */
    private object Argument {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        const val DEEP_LINK_GIFT_CARD = "DEEP_LINK_GIFT_CARD"
        const val SIMULATE_CONFIRM_CLICK = "SIMULATE_CONFIRM_CLICK"
    }
}
