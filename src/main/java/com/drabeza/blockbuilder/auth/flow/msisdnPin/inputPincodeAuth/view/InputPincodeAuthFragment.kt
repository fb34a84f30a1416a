/*
 * Runs the pincode-entry screen of the msisdn sign-in flow as a passive view. It reads the msisdn
 * from its arguments and passes typed text, confirm clicks and resend clicks to the presenter. Its
 * InputPincodeAuthView methods switch colours, error text, snackbars and loading panels. The
 * presenter belongs to the fragment and outlives the view, so every view method finds widgets
 * through view?. and does nothing when no view exists. The loading methods hide the content panel
 * and show the loading one, and hideLoading swaps them back.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.drabeza.blockbuilder.auth.flow.AuthTrackingStageFragment
import com.drabeza.blockbuilder.auth.flow.R
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.analyticsEvents.InputPincodeAuthErrorAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.injection.injectInputPincodeAuthPresenter
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.presenter.InputPincodeAuthPresenter
import com.drabeza.blockbuilder.core.extensions.getColorCompat
import com.drabeza.blockbuilder.core.extensions.getDrawableCompat
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

class InputPincodeAuthFragment : AuthTrackingStageFragment(), InputPincodeAuthView {

    /**
     * Built on first access, normally initializeMsisdn during onViewCreated; as a fragment
     * property it is kept when the view is recreated.
     */
    private val presenter: InputPincodeAuthPresenter by lazy {
        injectInputPincodeAuthPresenter(this)
    }

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val inputPincodeLoadingLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_pincode_loading_layout)
    }
    private val inputPincodeContentLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_pincode_content_layout)
    }

    private fun initializeMsisdn() {
        // Bundle.getLong returns 0 for a missing key, so the exception fires only when there is no
        // arguments bundle at all; newInstance always sets one.
        val msisdn = arguments?.getLong(EXTRA_MSISDN)
                ?: throw RuntimeException("To use ${InputPincodeAuthFragment::class.java.simpleName} is necessary to pass the Msisdn on the argument bundle.")
        presenter.initializeMsisdn(msisdn)
    }

    private fun setupListeners() {
        // Looked up once and captured by the confirm listener, which reads its text at click time;
        // if the widget or its text is null, the presenter receives null.
        val pincodeEditText = view?.findViewById<EditText>(R.id.input_pincode_pincode)

        view?.findViewById<TextView>(R.id.input_pincode_confirm_button)?.setOnClickListener {
            val pincode = pincodeEditText?.text?.toString()
            presenter.onConfirmClick(pincode)
        }

        view?.findViewById<TextView>(R.id.input_pincode_did_not_receive_code_button)?.setOnClickListener {
            presenter.onDidNotReceivePincodeClick()
        }

        pincodeEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires on every insertion or deletion, so the presenter sees each intermediate value,
            // not only a finished entry.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.typedPincode(s)
            }

        })
    }

    private fun trackPincodeError() {
        InputPincodeAuthErrorAnalyticsEvent().track()       
    }

    override val analyticsScreenName = "pin_confirmation"

    // InputPincodeAuthView implementation
    override fun displayInvalidPincodeError() {
        // Tracked before any widget is touched, so the event is recorded even when the context or
        // view is already gone.
        trackPincodeError()
        context?.let { context ->
            view?.findViewById<EditText>(R.id.input_pincode_pincode)?.apply {
                setTextColor(context.getColorCompat(R.color.invalid_pincode_text_color))
            }
        }
        // The error text stays visible until typedValidPincode hides it; typedInvalidPincode
        // leaves both it and the pincode colour unchanged.
        view?.findViewById<TextView>(R.id.input_pincode_error_text)?.apply {
            this.show()
        }
        view?.findViewById<TextView>(R.id.input_pincode_error_text)?.apply {
            requestFocus()
        }
    }

    override fun displayNoConnectionError() {
        // The snackbar is attached to the fragment's root view; with no view the message is
        // dropped.
        view?.let {
            it.displaySnackbar(R.string.input_pincode_error_no_connection)
        }
    }

    override fun displayRequestPincodeError() {
        view?.let {
            it.displaySnackbar(R.string.input_pincode_error_requesting_pincode)
        }
    }

    override fun displayResendingPincodeLoading() {
        view?.findViewById<TextView>(R.id.input_pincode_loading_title)?.apply {
            text = getString(R.string.input_pincode_loading_resending_pincode_title)
        }
        // The same calls as displayValidatingPincodeLoading; only the title differs.
        inputPincodeContentLayout?.let { it.hide() }
        inputPincodeLoadingLayout?.let { it.show() }
    }

    override fun displaySignInError() {
        view?.let {
            it.displaySnackbar(R.string.input_pincode_error_sign_in)
        }
    }

    override fun displaySignUpError() {
        view?.let {
            it.displaySnackbar(R.string.input_pincode_error_sign_up)
        }
    }

    override fun displayValidatingPincodeLoading() {
        // The title is set each time because displayResendingPincodeLoading writes a different
        // title into the same TextView.
        view?.findViewById<TextView>(R.id.input_pincode_loading_title)?.apply {
            text = getString(R.string.input_pincode_loading_title)
        }
        inputPincodeContentLayout?.let { it.hide() }
        inputPincodeLoadingLayout?.let { it.show() }
    }

    override fun hideLoading() {
        // Reverses the calls made on these two layouts by the loading methods.
        inputPincodeLoadingLayout?.apply { this.hide() }
        inputPincodeContentLayout?.apply { this.show() }
    }

    override fun notifySignInSuccess() {
        notifyFinishedState()
    }

    /**
     * Enables the confirm button's look and restores the normal pincode colour, undoing
     * displayInvalidPincodeError; the colour changes need a context, but the error text is hidden
     * even without one.
     */
    override fun typedValidPincode() {
        context?.let { context ->
            view?.findViewById<FrameLayout>(R.id.input_pincode_confirm_button_background)?.apply {
                background = context.getDrawableCompat(R.drawable.button_enabled_background)
            }
            view?.findViewById<TextView>(R.id.input_pincode_confirm_button)?.apply {
                setTextColor(context.getColorCompat(R.color.button_enabled_text_color))
            }
            view?.findViewById<EditText>(R.id.input_pincode_pincode)?.apply {
                setTextColor(context.getColorCompat(R.color.input_pincode_text_color))
            }
        }
        view?.findViewById<TextView>(R.id.input_pincode_error_text)?.apply {
            this.hide()
        }
    }

    /**
     * Only greys out the confirm button; its click listener stays attached, so onConfirmClick
     * still reaches the presenter.
     */
    override fun typedInvalidPincode() {
        context?.let { context ->
            view?.findViewById<FrameLayout>(R.id.input_pincode_confirm_button_background)?.apply {
                background = context.getDrawableCompat(R.drawable.button_disabled_background)
            }
            view?.findViewById<TextView>(R.id.input_pincode_confirm_button)?.apply {
                setTextColor(context.getColorCompat(R.color.button_disabled_text_color))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than when the view goes, matching the presenter's fragment-long
        // lifetime; callbacks arriving in between fall through the null checks.
        presenter.releaseSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners needs the inflated view, which exists from this callback on; listeners
        // are attached before the presenter receives the msisdn.
        setupListeners()
        initializeMsisdn()
    }

    /**
     * The layout must contain every R.id looked up here; a missing id quietly disables the
     * matching behaviour through the null-safe calls.
     */
    override fun getLayoutResId() = R.layout.input_pincode_auth_stage_skin

    companion object {

        private const val EXTRA_MSISDN = "EXTRA_MSISDN"

        /**
         * The msisdn is stored in the arguments bundle, which the system keeps when it recreates
         * the fragment, and is read back in initializeMsisdn.
         */
        fun newInstance(msisdn: Long) = InputPincodeAuthFragment().apply {
            arguments = Bundle().apply {
                putLong(EXTRA_MSISDN, msisdn)
            }
        }
    }
}
