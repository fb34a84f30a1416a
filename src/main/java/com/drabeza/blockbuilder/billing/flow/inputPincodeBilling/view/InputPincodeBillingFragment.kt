/*
 * Runs the carrier PIN confirmation stage of billing. It reads the selected SKU, the renewal
 * period and price texts and the msisdn from its arguments, hands them to a presenter, and
 * forwards confirm, "did not receive code" and error-back clicks to that presenter. The presenter
 * calls back through the view methods, which switch between content, loading and error layouts,
 * and each switch hides the other two. Showing the error layout starts a timer, and leaving it for
 * content or loading tracks an analytics event with the seconds spent on the error.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.analyticsEvents.InputPincodeBillingErrorAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.presenter.InputPincodeBillingPresenter
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.provideInputPincodeBillingPresenter

import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.displaySnackbar

import java.util.concurrent.TimeUnit

internal class InputPincodeBillingFragment : BillingTrackingStageFragment(), InputPincodeBillingView {

    companion object {

        /**
         * Stores the four values in the arguments bundle under the Argument keys so that
         * onActivityCreated can read them back with the same keys; the price text goes under
         * RENEW_PERIOD_PRICE.
         */
        fun newInstance(selectedSku: BillingConfigurationSku,
                        renewPeriodText: String,
                        renewPriceText: String,
                        msisdn: Long): InputPincodeBillingFragment {

            return InputPincodeBillingFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(Argument.SELECTED_SKU, selectedSku)
                    putString(Argument.RENEW_PERIOD_TEXT, renewPeriodText)
                    putString(Argument.RENEW_PERIOD_PRICE, renewPriceText)
                    putLong(Argument.MSISDN, msisdn)
                }

                arguments = bundle
            }
        }
    }

    /**
     * These keys are shared by newInstance and onActivityCreated, so renaming one must change both
     * places or onActivityCreated will throw.
     */
    object Argument {
        const val SELECTED_SKU = "SELECTED_SKU"
        const val RENEW_PERIOD_TEXT = "RENEW_PERIOD_TEXT"
        const val RENEW_PERIOD_PRICE = "RENEW_PERIOD_PRICE"
        const val MSISDN = "MSISDN"
    }

    override fun getLayoutResId() = R.layout.input_pincode_billing_stage_skin
    override val analyticsScreenName = "subscribe_carrier_pin_confirmation"

    /**
     * Built on first access with this fragment as its view, which is usually onActivityCreated or
     * an early click.
     */
    private val presenter: InputPincodeBillingPresenter by lazy { provideInputPincodeBillingPresenter(this) }

    /**
     * Holds the System.nanoTime reading taken when the error layout appeared; 0 means no error
     * timing is pending, and trackErrorScreenClosedIfNecessary relies on that.
     */
    private var errorStartTime = 0L
    /**
     * True from startCountingErrorTime until the next stopCountingErrorTime.
     */
    private var isDisplayingErrorLayout = false

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val inputPincodeBillingContentLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_pincode_billing_content_layout)
    }
    private val inputPincodeBillingErrorLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_pincode_billing_error_layout)
    }
    private val inputPincodeBillingLoadingLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_pincode_billing_loading_layout)
    }
    private val inputPincodeBillingErrorTitle: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_error_title)
    }
    private val inputPincodeBillingLoadingTitle: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_loading_title)
    }
    private val inputPincodeBillingConfirmButton: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_confirm_button)
    }

    private val inputPincodeBillingNumberText: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_number_text)
    }

    private val inputPincodeBillingRenewPeriod: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_renew_period)
    }

    private val inputPincodeBillingRenewPrice: TextView? get() = run {
        view?.findViewById<TextView>(R.id.input_pincode_billing_renew_price)
    }

    private val inputPincodeBillingDidNotReceiveCode: View? get() = run {
        view?.findViewById<View>(R.id.input_pincode_billing_did_not_receive_code)
    }
    private val inputPincodeBillingErrorBackButton: View? get() = run {
        view?.findViewById<View>(R.id.input_pincode_billing_error_back_button)
    }
    private val inputPincodeBillingEditText: EditText? get() = run {
        view?.findViewById<EditText>(R.id.input_pincode_billing_pincode)
    }

    /**
     * A listener is attached only if its view exists when this runs. The confirm click passes the
     * typed text as it stands, or null when the EditText is missing, and leaves checking it to the
     * presenter.
     */
    override fun initializeListeners() {
        inputPincodeBillingConfirmButton?.setOnClickListener {
            presenter.onConfirmButtonClick(inputPincodeBillingEditText?.text?.toString())
        }
        inputPincodeBillingDidNotReceiveCode?.setOnClickListener {
            presenter.onDidNotReceiveCodeClick(getString(R.string.input_pincode_billing_did_not_received_code))
        }
        inputPincodeBillingErrorBackButton?.setOnClickListener {
            presenter.onErrorGoBackClick()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each missing argument throws before the presenter is initialized. Bundle.getLong returns
        // 0 for an absent key instead of null, so the msisdn fallback only fires when arguments
        // itself is null.
        val selectedSku = arguments?.getParcelable<BillingConfigurationSku?>(Argument.SELECTED_SKU)
                ?: throw Exception("Failed to retrieve SKU. Have you passed fragment's argument correctly?")
        val renewPeriodText = arguments?.getString(Argument.RENEW_PERIOD_TEXT)
                ?: throw Exception("Failed to retrieve renew period text. Have you passed fragment's argument correctly?")
        val renewPeriodPrice = arguments?.getString(Argument.RENEW_PERIOD_PRICE)
                ?: throw Exception("Failed to retrieve renew period text. Have you passed fragment's argument correctly?")
        val msisdn = arguments?.getLong(Argument.MSISDN)
                ?: throw Exception("Failed to retrieve msisdn. Have you passed fragment's argument correctly?")

        // The presenter starts only after the arguments are read, so its first view calls can rely
        // on the layout already existing.
        presenter.onInitialize(selectedSku, renewPeriodText, renewPeriodPrice, msisdn)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter subscriptions are released after the super call, when the fragment is
        // destroyed.
        presenter.releaseSubscriptions()
    }

    override fun displayBillingPlatformError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_billing_platform)
        showErrorLayout()
    }


    /**
     * Coming back to content also closes any running error timing, so an error followed by content
     * emits one duration event.
     */
    override fun displayContentLayout() {
        inputPincodeBillingErrorLayout ?.hide()
        inputPincodeBillingLoadingLayout ?.hide()
        inputPincodeBillingContentLayout ?.show()

        stopCountingErrorTime()
    }


    override fun displayErrorRequestingPincode() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_requesting_pincode)
        showErrorLayout()
    }

    override fun displayGeneralError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_general_error_title)
        showErrorLayout()
    }

    override fun displayInitializationInfo(msisdnNumber: Long, renewPeriodText: String, renewPeriodPrice: String) {
        // The msisdn is turned into text and formatted into the subtitle string; for example,
        // 5551234 fills the placeholder with "5551234".
        inputPincodeBillingNumberText?.text = getString(R.string.input_pincode_billing_sub_title, msisdnNumber.toString())
        inputPincodeBillingRenewPeriod?.text = renewPeriodText
        inputPincodeBillingRenewPrice?.text = renewPeriodPrice
    }

    override fun displayInvalidPincodeError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_invalid_pincode)
        showErrorLayout()
    }

    override fun displayInvalidPincodeTyped() {
        // A badly typed PIN only shows a snackbar and keeps the content layout.
        // displayInvalidPincodeError, by contrast, swaps to the full error layout.
        view?.displaySnackbar(R.string.input_pincode_billing_invalid_pincode)
    }

    override fun displayNoNetworkError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_no_network)
        showErrorLayout()
    }

    override fun displayRequestingPincodeLoading() {
        inputPincodeBillingLoadingTitle?.text = getString(R.string.input_pincode_billing_requesting_pincode_loading_title)
        showLoadingLayout()
    }

    override fun displaySubscribeLoading() {
        inputPincodeBillingLoadingTitle?.text = getString(R.string.input_pincode_billing_loading_title)
        showLoadingLayout()
    }

    override fun displaySubscriptionCancelledError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_subscription_cancelled)
        showErrorLayout()
    }

    override fun displaySubscriptionExpiredError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_subscription_expired)
        showErrorLayout()
    }

    override fun displaySubscriptionUnknownStatusError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_subscription_unknown_status)
        showErrorLayout()
    }

    override fun displaySubscriptionWaitingRenewError() {
        inputPincodeBillingErrorTitle?.text = getString(R.string.input_pincode_billing_error_subscription_waiting_renew)
        showErrorLayout()
    }

    override fun navigateToSubscriptionCreatedSuccessfullyScreen() {
        // Ends the stage through notifyFinishedState, passing SUCCESS under the "NEXT_SCREEN"
        // extra, which the receiving side must read with the same key.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.SUCCESS))
    }


    /**
     * Each call restarts the timer. Two errors in a row overwrite errorStartTime without tracking,
     * so the event measures only from the latest error.
     */
    private fun showErrorLayout() {
        inputPincodeBillingLoadingLayout ?.hide()
        inputPincodeBillingContentLayout ?.hide()
        inputPincodeBillingErrorLayout ?.show()

        startCountingErrorTime()
    }

    /**
     * Moving from an error to loading ends the error timing here, and that tracks the event.
     */
    private fun showLoadingLayout() {
        inputPincodeBillingContentLayout ?.hide()
        inputPincodeBillingErrorLayout ?.hide()
        inputPincodeBillingLoadingLayout ?.show()

        stopCountingErrorTime()
    }

    /**
     * Overwrites any earlier start time, so the measured span always begins at the most recent
     * error display.
     */
    private fun startCountingErrorTime() {
        isDisplayingErrorLayout = true
        errorStartTime = System.nanoTime()
    }

    /**
     * Clears the flag first and then tracks, which does nothing when no error was shown.
     */
    private fun stopCountingErrorTime() {
        isDisplayingErrorLayout = false
        trackErrorScreenClosedIfNecessary()
    }

    private fun trackErrorScreenClosedIfNecessary() {
        // The zero check keeps content or loading displays that had no preceding error from
        // sending events. For example, the first displayContentLayout at startup finds
        // errorStartTime = 0 and returns.
        if (errorStartTime <= 0) {
            return
        }

        val errorEndTime = System.nanoTime()
        // The conversion truncates. An error shown for 2.7 seconds reports 2, and one closed in
        // under a second reports 0.
        val timeInSeconds = TimeUnit.NANOSECONDS.toSeconds(errorEndTime - errorStartTime)

        InputPincodeBillingErrorAnalyticsEvent(timeInSeconds).track()

        // Resetting to 0 keeps a later content or loading switch from tracking the same error a
        // second time.
        errorStartTime = 0
    }
}
