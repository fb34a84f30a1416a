/*
 * Acts as the passive view of a phone-number sign-in step: typed text and button taps go to the
 * presenter, and the presenter calls back through InputMsisdnAuthView to switch layouts, restyle
 * the send button, ask for SMS permission, start SMS retrieval or finish the stage. The content,
 * loading and error layouts are swapped by hiding two and showing the third. Showing the error
 * layout records a start time, and the next switch away or onStop reports how long it stayed open,
 * then clears that time so one error period is reported once. Presenter subscriptions are released
 * in onDestroy.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.drabeza.blockbuilder.auth.flow.AuthFragment
import com.drabeza.blockbuilder.auth.flow.AuthTrackingStageFragment
import com.drabeza.blockbuilder.auth.flow.R
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2.AuthStartedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.analyticsEvents.InputMsisdnAuthScreenErrorAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.injection.injectInputMsisdnPresenter
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.presenter.InputMsisdnAuthPresenter
import com.drabeza.blockbuilder.core.cache.util.BrPhoneNumberFormatter
import com.drabeza.blockbuilder.core.extensions.getColorCompat
import com.drabeza.blockbuilder.core.extensions.getDrawableCompat
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.blockbuilder.flow.analytics.ScreenClosedAnalyticsEvent
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class InputMsisdnAuthFragment : AuthTrackingStageFragment(),
        InputMsisdnAuthView,
        EasyPermissions.PermissionCallbacks {

    companion object {
        fun newInstance(): InputMsisdnAuthFragment = InputMsisdnAuthFragment()
        /**
         * Tags the SMS permission request so EasyPermissions can match the result routed back
         * through onRequestPermissionsResult.
         */
        private const val READ_SMS_PERMISSION_REQUEST_CODE: Int = 93
        private val LOG_TAG = InputMsisdnAuthFragment::class.java.name
    }

    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val inputMsisdnContentLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_content_layout)
    }

    private val inputMsisdnErrorLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_error_layout)
    }

    private val inputMsisdnLoadingLayout: ViewGroup? get() = run {
        view?.findViewById<ViewGroup>(R.id.input_msisdn_loading_layout)
    }

    private val inputMsisdnHeaderImageView: ImageView? get() = run {
        view?.findViewById<ImageView>(R.id.input_msisdn_header_image)
    }

    /**
     * Created on first use with this fragment as its view, so the presenter can call the display
     * and notify methods below.
     */
    private val presenter: InputMsisdnAuthPresenter by lazy {
        injectInputMsisdnPresenter(this)
    }

    private var isDisplayingErrorLayout: Boolean = false
    /**
     * Holds the System.nanoTime reading taken when the error layout appeared; zero means no error
     * period is pending a report.
     */
    private var errorStartTime: Long = 0

    /**
     * Shared by every error callback; the four error cases look the same and differ only in which
     * presenter path triggers them.
     */
    private fun displayErrorLayout() {
        InputMsisdnAuthScreenErrorAnalyticsEvent().track()

        inputMsisdnHeaderImageView?.setImageResource(R.drawable.input_msisdn_header_error)

        inputMsisdnContentLayout?.hide()
        inputMsisdnLoadingLayout?.hide()
        inputMsisdnErrorLayout?.show()

        startCountingErrorTime()
    }

    private fun setupListeners() {
        // The formatter watcher is added before the presenter watcher, and it reaches the field
        // through a WeakReference; the presenter gets the field's text on every onTextChanged
        // call, which is how it decides between typedValidMsisdn and typedInvalidMsisdn.
        val msisdnEditText = view?.findViewById<EditText>(R.id.input_msisdn_msisdn)?.also { editText ->
            editText.addTextChangedListener(BrPhoneNumberFormatter(WeakReference(editText)))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    presenter.typedMsisdn(charSequence)
                }
                override fun afterTextChanged(editable: Editable?) {}
            })
        }

        // The number is read when the button is tapped, not cached; if the field was not found,
        // the presenter receives null.
        requireView().findViewById<TextView>(R.id.input_msisdn_send_sms_button)?.setOnClickListener {
            presenter.onSendSmsClick(msisdnEditText?.text?.toString())
        }

        requireView().findViewById<TextView>(R.id.input_msisdn_resend_code_button)?.setOnClickListener {
            presenter.onResendCodeClick()
        }

        requireView().findViewById<TextView>(R.id.input_msisdn_cancel_resend_code_button)?.setOnClickListener {
            presenter.onCancelResendCodeClick()
        }
    }

    private fun startCountingErrorTime() {
        isDisplayingErrorLayout = true
        errorStartTime = System.nanoTime()
    }

    private fun stopCountingErrorTime() {
        isDisplayingErrorLayout = false
        trackErrorScreenClosedIfNecessary()
    }

    /**
     * Example: error shown at nanoTime 5_000_000_000 and closed at 12_700_000_000 gives
     * 7_700_000_000 ns, which toSeconds truncates to 7. Resetting to zero afterwards keeps a later
     * onStop or layout switch from reporting the same period again.
     */
    private fun trackErrorScreenClosedIfNecessary() {
        if (errorStartTime <= 0) {
            return
        }

        val errorElapsedTimeInNanos = System.nanoTime() - errorStartTime
        val errorElapsedTimeInSeconds: Long = TimeUnit.NANOSECONDS.toSeconds(errorElapsedTimeInNanos)

        ScreenClosedAnalyticsEvent("erro_general_login_msisdn", errorElapsedTimeInSeconds).track()

        errorStartTime = 0
    }

    override val analyticsScreenName: String = "login_msisdn"

    override fun getLayoutResId(): Int = R.layout.input_msisdn_stage_skin

    /**
     * Leaving the error layout here ends its timed period, so the close event is sent as soon as
     * content reappears.
     */
    override fun displayContentLayout() {
        inputMsisdnHeaderImageView?.setImageResource(R.drawable.input_msisdn_header)

        inputMsisdnLoadingLayout?.hide()
        inputMsisdnErrorLayout?.hide()
        inputMsisdnContentLayout?.show()

        stopCountingErrorTime()
    }

    override fun displayErrorRequestingPincode() {
        displayErrorLayout()
    }

    /**
     * The return inside this inline let leaves the whole method when there is no context, so the
     * error text below is then not shown either.
     */
    override fun displayInvalidMsisdnError() {
        requireView().findViewById<EditText>(R.id.input_msisdn_msisdn)?.let { msisdnEditText ->
            val context = context ?: return
            msisdnEditText.setTextColor(ContextCompat.getColor(context, R.color.invalid_msisdn_text_color))
        }

        // Focus is moved to the error text so it becomes the focused view once shown;
        // typedValidMsisdn hides it again.
        requireView().findViewById<TextView>(R.id.input_msisdn_error_text)?.also {
            it.show()
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
    }

    override fun displayNoConnectionError() {
        displayErrorLayout()
    }

    /**
     * Resets the header image because this state can follow the error layout, which swapped in the
     * error header.
     */
    override fun displayRequestingPincodeLoading() {
        inputMsisdnHeaderImageView?.setImageResource(R.drawable.input_msisdn_header)

        requireView().findViewById<TextView>(R.id.input_msisdn_loading_title)?.text = getString(R.string.input_msisdn_loading_sending_sms_title)
        inputMsisdnContentLayout?.hide()
        inputMsisdnErrorLayout?.hide()
        inputMsisdnLoadingLayout?.show()

        stopCountingErrorTime()
    }

    override fun displaySignInError() {
        displayErrorLayout()
    }

    override fun displaySignUpError() {
        displayErrorLayout()
    }

    /**
     * Unlike the SMS-sending loading state, this one leaves the header image as it is and only
     * changes the loading title.
     */
    override fun displayValidatingPincodeLoading() {
        requireView().findViewById<TextView>(R.id.input_msisdn_loading_title)?.text = getString(R.string.input_msisdn_loading_title)
        inputMsisdnContentLayout?.hide()
        inputMsisdnErrorLayout?.hide()
        inputMsisdnLoadingLayout?.show()

        stopCountingErrorTime()
    }

    override fun hideInputMethod() {
        hideKeyboard()
    }

    override fun notifySignInSuccess() {
        notifyFinishedState()
    }

    /**
     * The result Intent tells the host to go to the pincode stage and carries the number as a Long
     * for it.
     */
    override fun notifyInputPincodeIsNeeded(msisdn: Long) {
        notifyFinishedState(Intent().apply {
            putExtra("NEXT_SCREEN", AuthFragment.Navigation.INPUT_PINCODE)
            putExtra("EXTRA_MSISDN", msisdn)
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.releaseSubscriptions()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        BlockBuilderLogger.i(LOG_TAG, "onPermissionsDenied() $perms")

        presenter.onPermissionsDenied()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        BlockBuilderLogger.i(LOG_TAG, "onPermissionsGranted() $perms")

        presenter.onPermissionsGranted()
    }

    /**
     * EasyPermissions turns the raw result into a call to onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStart() {
        super.onStart()

        AuthStartedAnalyticsEvent(AuthStartedAnalyticsEvent.Method.MSISDN).track()
    }

    /**
     * Reports an error period still open when the fragment stops; because the start time is
     * cleared, that error screen is not timed again until displayErrorLayout runs anew.
     */
    override fun onStop() {
        super.onStop()

        trackErrorScreenClosedIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    /**
     * EasyPermissions shows the rationale string if needed, and the outcome returns through the
     * callbacks above with this request code.
     */
    override fun requestSmsPermission() {
        val permissions = arrayOf(Manifest.permission.RECEIVE_SMS)

        val permissionRationale = getString(R.string.sms_permission_rationale)

        EasyPermissions.requestPermissions(this, permissionRationale, READ_SMS_PERMISSION_REQUEST_CODE, *permissions)
    }

    /**
     * Does nothing while the fragment has no host activity; otherwise Play services starts
     * listening for the verification SMS.
     */
    override fun startListeningForValidationSms() {
        activity?.let { host ->
            SmsRetriever.getClient(host).startSmsRetriever()
        }
    }

    /**
     * Only restyles the button to look disabled; the click listener stays attached and the
     * presenter still receives taps.
     */
    override fun typedInvalidMsisdn() {
        context?.let {
            requireView().findViewById<FrameLayout>(R.id.input_msisdn_send_sms_button_background)?.background = it
                    .getDrawableCompat(R.drawable.button_disabled_background)

            requireView().findViewById<TextView>(R.id.input_msisdn_send_sms_button)?.setTextColor(it
                    .getColorCompat(R.color.button_disabled_text_color))
        }
    }

    /**
     * Reverses both typedInvalidMsisdn and displayInvalidMsisdnError: enabled button look, normal
     * field color, and hidden error text, the last even without a context.
     */
    override fun typedValidMsisdn() {
        context?.let {
            requireView().findViewById<FrameLayout>(R.id.input_msisdn_send_sms_button_background)?.background = it
                    .getDrawableCompat(R.drawable.button_enabled_background)

            requireView().findViewById<TextView>(R.id.input_msisdn_send_sms_button)?.setTextColor(it
                    .getColorCompat(R.color.button_enabled_text_color))

            requireView().findViewById<EditText>(R.id.input_msisdn_msisdn)?.setTextColor(
                    it.getColorCompat(R.color.input_msisdn_text_color)
            )
        }

        requireView().findViewById<TextView>(R.id.input_msisdn_error_text)?.hide()
    }
}
