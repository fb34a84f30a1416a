/*
 * Runs the carrier plan selection screen, where every screen decision comes from the presenter
 * through the ChooseCarrierPlanView callbacks. Those callbacks switch among three layouts:
 * loading, error and content. Taps on a plan come back through the adapter listener and are passed
 * to the presenter together with the current state of the terms checkbox. The presenter then
 * either shows an error or calls one of the navigate methods, which pack the choice into an Intent
 * for notifyFinishedState. The terms and privacy URLs arrive as arguments set by newInstance and
 * are copied into fields in onActivityCreated.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection
import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.adapter.ChooseCarrierPlanSkuGroupAdapter
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanTermsNotAcceptedAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.presenter.ChooseCarrierPlanPresenter
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.provideChooseCarrierPlanPresenter
import com.drabeza.blockbuilder.core.extensions.addSpanClick
import com.drabeza.blockbuilder.core.extensions.hide
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.core.extensions.setSpannableText
import com.drabeza.blockbuilder.core.extensions.show
import com.drabeza.blockbuilder.core.extensions.toSpannableString
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.learning.core.input.TAG
import com.drabeza.blockbuilder.flow.util.PaddingItemDecoration
import java.util.concurrent.TimeUnit

/**
 * Serves as both the presenter's view and the listener for plan taps from
 * ChooseCarrierPlanSkuGroupAdapter, so the presenter and the list both talk to this one object.
 */
class ChooseCarrierPlanFragment : BillingTrackingStageFragment(), ChooseCarrierPlanView,
    ChooseCarrierPlanSkuGroupAdapter.Listener {

    /*
     * Dependencies
     */
    private val presenter by lazy { provideChooseCarrierPlanPresenter(this) }

    /*
     * Views
     */
    private val chooseCarrierPlanContentLayout get() = run {
        // Each lookup reads the current view, so these return null while no view exists.
        view?.findViewById<ViewGroup>(R.id.choose_carrier_plan_content_layout)
    }
    private val chooseCarrierPlanLoadingLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.choose_carrier_plan_loading_layout)
    }
    private val chooseCarrierPlanErrorLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.choose_carrier_plan_error_layout)
    }
    private val chooseCarrierPlanErrorBackButton get() = run {
        view?.findViewById<View>(R.id.choose_carrier_plan_error_back_button)
    }
    private val chooseCarrierPlanFaqText get() = run {
        view?.findViewById<View>(R.id.choose_carrier_plan_faq_text)
    }
    private val chooseCarrierPlanLoadingTitle get() = run {
        view?.findViewById<TextView>(R.id.choose_carrier_plan_loading_title)
    }
    private val chooseCarrierPlanErrorTitle get() = run {
        view?.findViewById<TextView>(R.id.choose_carrier_plan_error_title)
    }
    private val chooseCarrierPlanTermsCheck get() = run {
        view?.findViewById<CheckBox>(R.id.choose_carrier_plan_terms_check)
    }
    private val chooseCarrierPlanTermsText get() = run {
        view?.findViewById<TextView>(R.id.choose_carrier_plan_terms_text)
    }

    /*
     * Argument URLs
     */
    private var termsOfUseUrl: String = ""
    /**
     * Both URL fields stay empty until extractArguments runs, and they also stay empty if the
     * argument is missing.
     */
    private var privacyPolicyUrl: String = ""

    /*
     * Publics
     */
    override val analyticsScreenName = "subscribe_carrier"

    override fun getLayoutResId() = R.layout.choose_carrier_plan_stage_skin

    /**
     * When the fragment is not attached, activity is null and nothing happens.
     */
    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Each listener is attached only if its view exists at call time, because the view getters
     * return null without a layout.
     */
    override fun initializeListeners() {
        /*
         * Listener responsible to set the action on goBack button.
         */
        chooseCarrierPlanErrorBackButton?.setOnClickListener {
            presenter.onErrorGoBackClick()
        }

        /*
         * Listener responsible to open the FAQ page
         */
        chooseCarrierPlanFaqText?.setOnClickListener {
            presenter.openFaqPage()
        }

        // The click only tells the presenter that the box was toggled; onSkuGroupClick reads the
        // actual checked state again later.
        chooseCarrierPlanTermsCheck?.setOnClickListener {
            presenter.onTermsCheckClick()
        }

        // The span click lambdas read termsOfUseUrl and privacyPolicyUrl when tapped, not when
        // built, so they see values assigned later by extractArguments.
        configureClickableLinks()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onInitialize runs before the URL arguments are copied, so anything the presenter
        // triggers here cannot rely on the URL fields yet.
        presenter.onInitialize()
        extractArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter subscriptions are released only when the fragment itself is destroyed, not
        // when its view is.
        presenter.releaseSubscriptions()
    }

    /*
     * View Section
     */

    override fun displayContentLayout() {
        // Each of the three display modes hides the other two layouts before showing its own, so
        // only one layout stays visible after any display call.
        chooseCarrierPlanLoadingLayout?.hide()
        chooseCarrierPlanErrorLayout?.hide()
        chooseCarrierPlanContentLayout?.show()
    }

    override fun displayErrorVerifyingCarrier() {
        chooseCarrierPlanErrorTitle?.text =
            getString(R.string.choose_carrier_plan_error_verifying_carrier_title)
        // All error variants share one layout and differ only in the title text set before it is
        // shown.
        showErrorLayout()
    }

    override fun displayGeneralError() {
        chooseCarrierPlanErrorTitle?.text =
            getString(R.string.choose_carrier_plan_general_error_title)
        showErrorLayout()
    }

    override fun displayInitializationInfo(
        availableSkuGroups: List<BillingConfigurationSkuGroup>,
        isCarrierPlanSelectable: Boolean,
        direction: PlanListDirection,
        spaceBetweenItemsInDP: Float
    ) {
        // If the recycler is not in the current view, this call does nothing: no layout manager,
        // spacing or adapter is set.
        view?.findViewById<RecyclerView>(
            R.id.choose_carrier_plan_plans_recycler
        )?.apply {
            /*
             * Direction is orientation
             */
            val orientation = when (direction) {
                PlanListDirection.HORIZONTAL -> LinearLayoutManager.HORIZONTAL
                PlanListDirection.VERTICAL -> LinearLayoutManager.VERTICAL
            }
            // The false argument keeps normal item order. For example, HORIZONTAL gives a
            // left-to-right row that is not reversed.
            layoutManager = LinearLayoutManager(this@ChooseCarrierPlanFragment.context, orientation, false)
            // getDp converts the configured spacing before PaddingItemDecoration applies it
            // between items.
            addItemDecoration(PaddingItemDecoration(spaceBetweenItemsInDP.getDp()))
            // The fragment is the adapter's listener, so plan taps reach onSkuGroupClick, and
            // isCarrierPlanSelectable is passed through unchanged.
            adapter =
                ChooseCarrierPlanSkuGroupAdapter(
                    this@ChooseCarrierPlanFragment,
                    availableSkuGroups,
                    isCarrierPlanSelectable
                )
        }
    }

    override fun displayNoNetworkError() {
        chooseCarrierPlanErrorTitle?.text = getString(R.string.choose_carrier_plan_no_network_title)
        showErrorLayout()
    }

    override fun displayNoSkuForSelectedCarrierError() {
        chooseCarrierPlanErrorTitle?.text = getString(
            R.string.choose_carrier_plan_no_sku_for_carrier_title
        )
        showErrorLayout()
    }

    override fun displayRequestingAvailableSkuGroupsLoading() {
        chooseCarrierPlanLoadingTitle?.text = getString(
            R.string.choose_carrier_plan_loading_available_sku_groups
        )
        chooseCarrierPlanContentLayout?.hide()
        chooseCarrierPlanErrorLayout?.hide()
        chooseCarrierPlanLoadingLayout?.show()
    }

    override fun displayRequestingPincodeLoading() {
        chooseCarrierPlanLoadingTitle?.text = getString(R.string.choose_carrier_plan_sending_sms)
        chooseCarrierPlanContentLayout?.hide()
        chooseCarrierPlanErrorLayout?.hide()
        chooseCarrierPlanLoadingLayout?.show()
    }

    override fun displayShouldAcceptTermsError() {
        // The time is captured before the dialog is built, so the measured time covers the whole
        // time the dialog was on screen.
        val startTime = System.nanoTime()

        // If the fragment is detached, no dialog is shown and no analytics event is tracked.
        activity?.let { activity ->
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.choose_carrier_plan_accept_terms_dialog_title)
                .setMessage(R.string.choose_carrier_plan_accept_terms_dialog_message)
                .setPositiveButton(R.string.choose_carrier_plan_accept_terms_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            // The event fires on any dismissal, whether through the OK button or any other way the
            // dialog is closed.
            dialog.setOnDismissListener {
                // toSeconds truncates. For example, 2,900,000,000 ns becomes 2 seconds.
                val seconds = TimeUnit.NANOSECONDS.toSeconds(
                    System.nanoTime() - startTime
                )
                ChooseCarrierPlanTermsNotAcceptedAnalyticsEvent(seconds).track()
            }

            dialog.show()
        }
    }

    // Private Section
    private fun configureClickableLinks() {
        // The full sentence becomes spannable, and the terms and privacy substrings inside it each
        // get their own click handler that opens the matching URL in a browser.
        val acceptTerms = getString(R.string.choose_google_play_plan_accept_terms)
        val textToModify = acceptTerms.toSpannableString()

        val acceptTermsText = getString(R.string.choose_google_play_plan_terms)
        textToModify.addSpanClick(acceptTermsText) {
            navigateToBrowser(termsOfUseUrl)
        }

        val privacyPolicyText = getString(R.string.choose_google_play_plan_privacy_policy)
        textToModify.addSpanClick(privacyPolicyText) {
            navigateToBrowser(privacyPolicyUrl)
        }

        chooseCarrierPlanTermsText?.setSpannableText(textToModify)
    }

    private fun extractArguments() {
        // A missing argument or a missing bundle both give an empty string instead of null.
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
    }

    /**
     * Same visibility rule as the other display methods, with the error layout as the visible one.
     */
    private fun showErrorLayout() {
        chooseCarrierPlanContentLayout?.hide()
        chooseCarrierPlanLoadingLayout?.hide()
        chooseCarrierPlanErrorLayout?.show()
    }

    override fun navigateToInputMsisdnScreen(
        selectedSkuGroup: BillingConfigurationSkuGroup,
        renewPeriodText: String,
        priceText: String
    ) {
        // The next screen and the selected group are handed to the host as Intent extras. The
        // receiver must use these same string keys.
        notifyFinishedState(
            Intent().apply {
                putExtra("NEXT_SCREEN", BillingFragment.Navigation.INPUT_MSISDN)
                putExtra("SELECTED_SKU", selectedSkuGroup)
                putExtra("RENEW_PERIOD_TEXT", renewPeriodText)
                putExtra("RENEW_PERIOD_PRICE", priceText)
            }
        )
    }

    override fun navigateToInputPincodeBillingScreen(
        selectedSku: BillingConfigurationSku, renewPeriodText: String, priceText: String,
        carrierMsisdn: Long
    ) {
        notifyFinishedState(
            Intent().apply {
                // Adds the MSISDN as a Long so the pincode screen knows which number the code was
                // sent to.
                putExtra("NEXT_SCREEN", BillingFragment.Navigation.INPUT_PINCODE)
                putExtra("SELECTED_SKU", selectedSku)
                putExtra("RENEW_PERIOD_TEXT", renewPeriodText)
                putExtra("RENEW_PERIOD_PRICE", priceText)
                putExtra("MSISDN", carrierMsisdn)
            }
        )
    }

    override fun onSkuGroupClick(
        skuGroup: BillingConfigurationSkuGroup,
        currencyId: String?,
        renewPeriodText: String,
        priceText: String
    ) {
        // If the view is gone, the checkbox state counts as not accepted (false), which leaves the
        // terms decision to the presenter.
        presenter.onSkuGroupClick(
            skuGroup,
            currencyId,
            chooseCarrierPlanTermsCheck?.isChecked ?: false,
            renewPeriodText,
            priceText
        )
    }

    override fun openUrl(url: String?) {
        // Null and empty URLs are both rejected, so startActivity is never called with a blank
        // Uri.
        if (url.isNullOrEmpty()) {
            BlockBuilderLogger.e(TAG, "FAQ url received was null or empty")
            return
        }
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }

    override fun startListeningForValidationSms() {
        // SMS listening only starts while an activity is attached. The result of startSmsRetriever
        // is not observed here.
        activity?.let { SmsRetriever.getClient(it).startSmsRetriever() }
    }

    private object Argument {

        /**
         * These keys link newInstance to extractArguments and must match in both places.
         */
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }

    companion object {

        /**
         *
         * Creates the fragment instance with the necessary arguments
         *
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String) =
            ChooseCarrierPlanFragment().apply {
                // Both URLs are stored in the arguments bundle and read back later by
                // extractArguments.
                arguments =
                    Bundle().apply {
                        putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                        putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                    }
            }
    }
}
