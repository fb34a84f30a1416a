/*
 * Shows the screen where the user types a phone number and asks for a verification SMS, with the
 * presenter deciding which of three layouts (content, loading, error) is visible through the view
 * callbacks below. newInstance packs the chosen SKU group and renewal texts into arguments,
 * onViewCreated unpacks them into presenter.onInitialize, and typing or clicks are forwarded to
 * the presenter. Showing the error layout starts a nanoTime timer that the next content or loading
 * display stops and reports as an analytics event. Moving on packs the SKU and number into an
 * Intent handed to notifyFinishedState.
 */
package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.injectInputMsisdnBillingPresenter
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.analyticsEvents.InputMsisdnBillingScreenErrorAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.presenter.InputMsisdnBillingPresenter
import com.drabeza.blockbuilder.core.cache.util.BrPhoneNumberFormatter
import com.drabeza.blockbuilder.core.extensions.getColorCompat
import com.drabeza.blockbuilder.flow.analytics.ScreenClosedAnalyticsEvent
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class InputMsisdnBillingFragment : BillingTrackingStageFragment(), InputMsisdnBillingView {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated; RENEW_PERIOD_PRICE
     * carries renewPriceText.
     */
    object Argument {
        const val SELECTED_SKU_GROUP = "SELECTED_SKU_GROUP"
        const val RENEW_PERIOD_TEXT = "RENEW_PERIOD_TEXT"
        const val RENEW_PERIOD_PRICE = "RENEW_PERIOD_PRICE"
    }

    companion object {
        /**
         * Use this factory rather than the bare constructor: onViewCreated force-unwraps all three
         * arguments, so a bundle missing any key throws there.
         */
        fun newInstance(selectedSkuGroup: BillingConfigurationSkuGroup,
                        renewPeriodText: String,
                        renewPriceText: String): InputMsisdnBillingFragment {

            return InputMsisdnBillingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Argument.SELECTED_SKU_GROUP, selectedSkuGroup)
                    putString(Argument.RENEW_PERIOD_TEXT, renewPeriodText)
                    putString(Argument.RENEW_PERIOD_PRICE, renewPriceText)
                }
            }
        }
    }

    /**
     * errorStartTime is 0 while no error interval is being timed; startCountingErrorTime sets it
     * from System.nanoTime and trackErrorScreenClosedIfNecessary resets it to 0 after reporting.
     */
    private var isDisplayingErrorLayout = false
    private var errorStartTime: Long = 0

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val msisdnEditText: EditText? get() = run {
        view?.findViewById<EditText>(R.id.input_msisdn_billing_input)
    }

    private val inputMsisdnBillingContentLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_billing_content_layout)
    }

    private val inputMsisdnBillingLoadingLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_billing_loading_layout)
    }

    private val inputMsisdnBillingErrorLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_billing_error_layout)
    }

    private val inputMsisdnBillingLoadingTitle get() = run {
        view?.findViewById<TextView>(R.id.input_msisdn_billing_loading_title)
    }

    private val inputMsisdnBillingErrorTitle get() = run {
        view?.findViewById<TextView>(R.id.input_msisdn_billing_error_title)
    }

    private val inputMsisdnBillingRenewPeriod get() = run {
        view?.findViewById<TextView>(R.id.input_msisdn_billing_renew_period)
    }

    private val inputMsisdnBillingRenewPrice get() = run {
        view?.findViewById<TextView>(R.id.input_msisdn_billing_renew_price)
    }

    /**
     * Injected on first access; onDestroy also reads it, so a presenter is created there if
     * nothing used it earlier.
     */
    private val presenter: InputMsisdnBillingPresenter by lazy {
        injectInputMsisdnBillingPresenter(this)
    }

    override val analyticsScreenName: String
        get() = "subscribe_carrier_msisdn"

    override fun getLayoutResId() = R.layout.input_msisdn_billing_stage_skin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments bundle the presenter is never initialized, so no renewal info is
        // displayed.
        arguments?.let { args ->
            val selectedSkuGroup = args.getParcelable<BillingConfigurationSkuGroup>(Argument.SELECTED_SKU_GROUP)!!
            val renewPeriodText = args.getString(Argument.RENEW_PERIOD_TEXT)!!
            val renewPriceText = args.getString(Argument.RENEW_PERIOD_PRICE)!!

            presenter.onInitialize(selectedSkuGroup, renewPeriodText, renewPriceText)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class has torn down, releasing whatever the presenter subscribed to.
        presenter.releaseSubscriptions()
    }

    /**
     * Every lookup goes through the current view, so nothing is attached if this runs while no
     * view exists.
     */
    override fun setupListeners() {
        msisdnEditText?.apply {
            // The formatter is registered before the presenter watcher, so it is notified first on
            // each change; it holds the field only weakly.
            addTextChangedListener(BrPhoneNumberFormatter(WeakReference(this)))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The presenter gets the field's CharSequence as it stands, including any
                    // characters the formatter has put in.
                    presenter.onMsisdnTyped(s)
                }
            })
        }

        view?.findViewById<View>(R.id.input_msisdn_billing_send_sms_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sends the current text, or null when the field cannot be found.
                    presenter.onSendSmsClick(msisdnEditText?.text?.toString())
                }
            })
        }

        view?.findViewById<View>(R.id.input_msisdn_billing_error_back_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onBackButtonClick()
                }
            })
        }
    }

    /**
     * Each display method hides the other two layouts so only one of the three stays visible.
     */
    override fun displayContentLayout() {
        inputMsisdnBillingLoadingLayout?.hide()
        inputMsisdnBillingErrorLayout?.hide()
        inputMsisdnBillingContentLayout?.show()

        // Leaving the error layout reports how long it was shown; for example an error shown at T
        // and content at T + 2.5e9 ns reports 2 seconds.
        stopCountingErrorTime()
    }

    override fun displayRequestingPincodeLoading() {
        inputMsisdnBillingLoadingTitle?.text = getString(R.string.choose_carrier_plan_sending_sms)
        inputMsisdnBillingContentLayout?.hide()
        inputMsisdnBillingErrorLayout?.hide()
        inputMsisdnBillingLoadingLayout?.show()

        stopCountingErrorTime()
    }

    /**
     * The four error displays differ only in the title string before sharing showErrorLayout.
     */
    override fun displayNoSkuForSelectedCarrierError() {
        inputMsisdnBillingErrorTitle?.text = getString(R.string.choose_carrier_plan_no_sku_for_carrier_title)

        showErrorLayout()
    }

    override fun displayErrorVerifyingCarrier() {
        inputMsisdnBillingErrorTitle?.text = getString(R.string.choose_carrier_plan_error_verifying_carrier_title)

        showErrorLayout()
    }

    override fun displayNoNetworkError() {
        inputMsisdnBillingErrorTitle?.text = getString(R.string.choose_carrier_plan_no_network_title)

        showErrorLayout()
    }

    override fun displayGeneralError() {
        inputMsisdnBillingErrorTitle?.text = getString(R.string.choose_carrier_plan_general_error_title)

        showErrorLayout()
    }

    override fun typedInvalidMsisdn() {
    }

    /**
     * Restores the normal text color from the context; nothing happens when the fragment is
     * detached.
     */
    override fun typedValidMsisdn() {
        context?.let {
            msisdnEditText?.setTextColor(it.getColorCompat(
                    R.color.input_msisdn_billing_text_color)
            )
        }
    }

    /**
     * Plain dialog whose only button dismisses it; the user stays on this screen.
     */
    override fun displayInvalidMsisdn() {
        AlertDialog.Builder(context)
                .setTitle(R.string.input_msisdn_billing_invalid_msisdn_title)
                .setMessage(R.string.input_msisdn_billing_invalid_msisdn)
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun displayInitializationInfo(renewPeriodText: String, renewPrice: String) {
        inputMsisdnBillingRenewPeriod?.text = renewPeriodText
        inputMsisdnBillingRenewPrice?.text = renewPrice
    }

    /**
     * NEXT_SCREEN selects the pincode stage, and the RENEW_PERIOD_TEXT and RENEW_PERIOD_PRICE
     * extra keys reuse the same strings as the Argument keys.
     */
    override fun navigateToInputPincodeBillingScreen(selectedSku: BillingConfigurationSku, renewPeriodText: String, priceText: String, msisdn: Long) {
        val intent = Intent()
                .putExtra("NEXT_SCREEN", BillingFragment.Navigation.INPUT_PINCODE)
                .putExtra("SELECTED_SKU", selectedSku)
                .putExtra("RENEW_PERIOD_TEXT", renewPeriodText)
                .putExtra("RENEW_PERIOD_PRICE", priceText)
                .putExtra("MSISDN", msisdn)

        notifyFinishedState(intent)
    }

    override fun hideInputMethod() = hideKeyboard()


    // Sms receiver and reader

    override fun startListeningForValidationSms() {
        // Starts the Play services SMS Retriever, which delivers a matching message by broadcast;
        // the returned Task is not observed, and nothing starts without a host activity.
        activity?.let { hostActivity ->
            SmsRetriever.getClient(hostActivity).startSmsRetriever()
        }
    }


    // Error

    private fun showErrorLayout() {
        // Tracked on every call, so switching from one error title to another counts twice.
        InputMsisdnBillingScreenErrorAnalyticsEvent().track()

        inputMsisdnBillingContentLayout?.hide()
        inputMsisdnBillingLoadingLayout?.hide()
        inputMsisdnBillingErrorLayout?.show()

        // Overwrites any running start time, so back-to-back errors report only the time since the
        // latest one.
        startCountingErrorTime()
    }

    private fun startCountingErrorTime() {
        isDisplayingErrorLayout = true
        errorStartTime = System.nanoTime()
    }

    private fun stopCountingErrorTime() {
        isDisplayingErrorLayout = false
        trackErrorScreenClosedIfNecessary()
    }

    private fun trackErrorScreenClosedIfNecessary() {
        // 0 means no error was being timed, so a content or loading display without a preceding
        // error reports nothing.
        if (errorStartTime <= 0) {
            return
        }

        val endTime = System.nanoTime()
        // toSeconds truncates, so an error visible for under one second reports 0.
        val seconds = TimeUnit.NANOSECONDS.toSeconds(endTime - errorStartTime)

        ScreenClosedAnalyticsEvent("subscribe_carrier_msisdn_error", seconds)
                .track()

        // Reset so a later content or loading display does not report the same interval again.
        errorStartTime = 0
    }
}
