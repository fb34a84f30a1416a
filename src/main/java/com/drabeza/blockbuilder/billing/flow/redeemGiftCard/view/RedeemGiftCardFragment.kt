/*
 * Runs the gift-card redemption screen as a billing stage. It passes user input to a presenter,
 * and the presenter drives the screen through the RedeemGiftCardView methods. newInstance stores
 * two legal-page URLs in the arguments, and onActivityCreated copies them into fields before
 * starting the presenter. No view references are kept: every lookup re-queries the current view,
 * so a call made while no view exists does nothing. The edit text's own colors are saved the first
 * time an error is shown, and they are restored when the confirm button is enabled again.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.GiftCardTextWatcher
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.presenter.RedeemGiftCardPresenter
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.provideRedeemGiftCardPresenter
import com.drabeza.blockbuilder.core.extensions.addSpanClick
import com.drabeza.blockbuilder.core.extensions.getColorCompat
import com.drabeza.blockbuilder.core.extensions.getDrawableCompat
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.core.extensions.setSpannableText
import com.drabeza.blockbuilder.core.extensions.showAlertDialog
import com.drabeza.blockbuilder.core.extensions.toSpannableString
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.afterTextChanged
import com.drabeza.learning.core.input.show

/**
 * Fragment used to redeem a gift card.
 *
 *
 * Use [RedeemGiftCardFragment.newInstance]
 * factory method to create an instance of this fragment.
 */

class RedeemGiftCardFragment : BillingTrackingStageFragment(), RedeemGiftCardView {
    // <editor-fold desc="@Presenter">

    private val presenter: RedeemGiftCardPresenter by lazy { provideRedeemGiftCardPresenter(this) }

    // </editor-fold>

    private object Argument {
        /**
         * Bundle keys that newInstance writes and extractArguments reads back.
         */
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }

    /**
     * Empty until extractArguments runs. The link span reads this field only when tapped, so it
     * opens whatever value the field holds at that moment.
     */
    private var termsOfUseUrl: String = ""

    private var privacyPolicyUrl: String = ""

    /**
     * The edit text's colors from before the first error tint. Null means no error has been shown,
     * so enableConfirmButton has nothing to restore.
     */
    private var defaultEditTextColors: ColorStateList? = null

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val redeemGiftCardConfirm: View? get() = run {
        view?.findViewById<View>(
                R.id.redeem_gift_card_confirm
        )
    }
    private val redeemGiftCardEdit: EditText? get() = run {
        view?.findViewById<EditText>(
                R.id.redeem_gift_card_edit
        )
    }
    private val redeemGiftCardCheckBox: CheckBox? get() = run {
        view?.findViewById<CheckBox>(
                R.id.redeem_gift_card_check
        )
    }
    private val redeemGiftCardTerms: TextView? get() = run {
        view?.findViewById<TextView>(
                R.id.redeem_gift_card_terms
        )
    }
    private val redeemGiftCardContentLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(
                R.id.redeem_gift_card_content_layout
        )
    }
    private val redeemGiftCardLoadingLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(
                R.id.redeem_gift_card_loading_layout
        )
    }
    private val redeemGiftCardErrorLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(
                R.id.redeem_gift_card_error_layout
        )
    }
    private val redeemGiftCardConfirmLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(
                R.id.redeem_gift_card_confirm_layout
        )
    }

    // <editor-fold desc="LifeCycle">

    companion object {
        /**
         * The URLs travel in the arguments Bundle instead of constructor parameters, so they are
         * still there when the framework recreates the fragment with its no-argument constructor.
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String): RedeemGiftCardFragment {
            return RedeemGiftCardFragment().apply {
                arguments = Bundle().apply {
                    putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                    putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                }
            }
        }
    }

    /**
     * The view already exists at this point, so the presenter can call initializeListeners and the
     * lookups find real views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fields are filled before the presenter starts, so anything it triggers sees the
        // passed URLs instead of the empty defaults.
        extractArguments()
        presenter.onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are released in onDestroy, not when the view is torn down. A presenter
        // callback that arrives in between finds every lookup null and changes nothing on screen.
        presenter.releaseSubscriptions()
    }

    override val analyticsScreenName: String = "subscribe_coupon"

    // </editor-fold>

    // <editor-fold desc="Helpers">

    private fun asString(resId: Int): String {
        return getString(resId)
    }

    private fun configureClickableLinks() {
        // The whole sentence comes from one resource. Each clickable part is identified by the
        // text of another resource, and its click opens the matching URL field.
        val terms = getString(R.string.redeem_gift_card_terms_and_privacy_policy)
        val spannable = terms.toSpannableString()
        spannable.addSpanClick(asString(R.string.redeem_gift_card_terms)) {
            navigateToBrowser(termsOfUseUrl)
        }
        spannable.addSpanClick(asString(R.string.redeem_gift_card_privacy_policy)) {
            navigateToBrowser(privacyPolicyUrl)
        }
        redeemGiftCardTerms?.setSpannableText(spannable)
    }


    private fun extractArguments() {
        // A missing argument or missing Bundle leaves the URL as an empty string instead of null.
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
    }

    // </editor-fold>

    // <editor-fold desc="RedeemGiftCardView">

    override fun disableConfirmButton() {
        // Disabling only changes the look: the click listener stays attached, so a tap still
        // reaches presenter.onConfirmClick. With no activity, nothing changes.
        activity?.let { act ->
            redeemGiftCardConfirmLayout?.background = act.getDrawableCompat(R.drawable.button_disabled_background)
            (redeemGiftCardConfirm as? TextView)?.setTextColor(act.getColorCompat(R.color.button_disabled_text_color))

        }
    }

    override fun displayErrorValidatingGiftCard() {
        activity?.let { act ->
            redeemGiftCardErrorLayout?.show()
            // The colors are saved only on the first error. A repeated error would otherwise
            // overwrite the original colors with the error color, and enableConfirmButton would
            // restore the wrong one.
            if (defaultEditTextColors == null) defaultEditTextColors = redeemGiftCardEdit?.textColors
        redeemGiftCardEdit?.setTextColor(act.getColorCompat(R.color.redeem_gift_card_error_text_color))
        }
    }

     override fun displayInvalidGiftCardMessage() {
        showAlertDialog(R.string.redeem_gift_card_invalid_code_text)
    }

    override fun displayMustAcceptTermsMessage() {
        showAlertDialog(R.string.redeem_gift_card_must_accept_terms)
    }

    override fun enableConfirmButton() {
        activity?.let { act ->
            redeemGiftCardConfirmLayout?.background = act.getDrawableCompat(R.drawable.button_enabled_background)
            (redeemGiftCardConfirm as? TextView)?.setTextColor(act.getColorCompat(R.color.button_enabled_text_color))
            // Enabling also clears any error state: it hides the error layout and restores the
            // saved text colors, if an error was shown earlier.
            redeemGiftCardErrorLayout?.hide()
            defaultEditTextColors?.let { redeemGiftCardEdit?.setTextColor(it) }
        }
    }

    override fun finishWithSuccess() {
        // The result intent tells the billing flow that the next screen is SUCCESS.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.SUCCESS))
    }

    override fun getLayoutResId(): Int {
        return R.layout.redeem_gift_card_stage_skin
    }

    override fun hideLoading() {
        redeemGiftCardLoadingLayout?.hide()
        redeemGiftCardContentLayout?.show()
    }

    override fun initializeListeners() {
        configureClickableLinks()
        redeemGiftCardConfirm?.setOnClickListener {
            // A missing view falls back to an empty code and an unchecked box. The presenter
            // decides what those values mean, for example whether to ask for acceptance of the
            // terms.
            presenter.onConfirmClick(
                    redeemGiftCardEdit?.text?.toString() ?: "",
                    redeemGiftCardCheckBox?.isChecked ?: false
            )
        }
        redeemGiftCardEdit?.let { editText ->
            editText.addTextChangedListener(GiftCardTextWatcher(editText))
            editText.afterTextChanged {
                // The text is read from the view when the callback runs, so the presenter gets the
                // field's contents after the earlier-registered GiftCardTextWatcher has handled
                // the change.
                presenter.onGiftCardTextChanged(editText.text?.toString() ?: "")
            }
        }
    }

    /**
     * showLoading and hideLoading swap the same two layouts, so only one of content or loading is
     * visible at a time.
     */
    override fun showLoading() {
        redeemGiftCardContentLayout?.hide()
        redeemGiftCardLoadingLayout?.show()
    }

    // </editor-fold>
}
