/*
 * Hosts one pincode screen for both subscribing and restoring a subscription: user actions go to a
 * SubscriptionRestoreScreen presenter, and the fragment draws what the presenter reports back.
 * newInstance packs the mode, MSISDN and SKU into the arguments, and onActivityCreated hands them
 * to the presenter's initialize. createPresenter wires that presenter to six billing use cases
 * that share one repository. The presenter then calls showSubscribe or showRestore, which picks
 * which of two included sections is visible and attaches the click listeners that read the
 * matching input. Messages appear as snackbars on the root layout, a plan change goes through a
 * confirm dialog, and a conflict goes through a dialog built on first use.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.ChangePlanUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithPincodeUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithAuthenticationUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithPincodeUseCase
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.hideTransparentWhiteForeground
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.showTransparentWhiteForeground
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.billing.status.view.ConfirmChangePlanDialog
import com.drabeza.learning.core.presentation.billing.status.view.ConfirmChangePlanDialogListener
import com.drabeza.learning.core.presentation.billing.status.view.ConflictPlanDialog
import com.drabeza.learning.core.presentation.billing.status.view.ConflictPlanDialogListener
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreScreen
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.presenter.SubscriptionRestorePresenter
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider

import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.HubApplication

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the view for the presenter and as the listener for both dialogs, so dialog choices come
 * back into this class.
 */
class SubscribeRestorePincodeFragment : BaseLegacyFragment<SubscriptionRestoreScreen>(), SubscriptionRestoreView, ConfirmChangePlanDialogListener, ConflictPlanDialogListener {

    /**
     * Holds the dialog from the latest displayChangePlan call so that dismissDialog can close it;
     * each call replaces the value.
     */
    private var confirmChangePlanDialog: ConfirmChangePlanDialog? = null
    /**
     * Built on first access, which is the first showAuthenticationError call, using the context at
     * that moment; later calls show the same instance.
     */
    private val conflictPlanDialog: ConflictPlanDialog by lazy {
        ConflictPlanDialog(context, this)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(LayoutIds.fragment_subscribe_restore_pincode, viewGroup, false)
    }

    /**
     * The arguments come from newInstance. If the fragment has no arguments, all three values
     * reach the presenter as null; a Bundle that lacks a key gives false or 0 for the boolean and
     * long.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mPresenter = presenter
        if (mPresenter != null) {
            mPresenter.initialize(arguments?.getBoolean("IS_SUBSCRIBE"), arguments?.getLong("MSISDN"), arguments?.getString("SKU"))
        }
    }

    override fun initialize() {
    }

    /**
     * All six use cases share one repository and BillingSettings, and each one gets a new-thread
     * scheduler and the Android main-thread scheduler.
     */
    override fun createPresenter(hostActivity: FragmentActivity): SubscriptionRestoreScreen {
        val kiwiSdk = HubApplication.getInstance().getKiwiSdk()
        val kiwiPurchaseSbs = KiwiPurchaseSbsImpl.getInstance(HubApplication.getInstance(), kiwiSdk)
        // The carrier_id string resource is parsed with toLong, which throws NumberFormatException
        // if it is not a whole number. The SKU list comes from a SkuProvider built on the host
        // activity.
        val repository = BillingDataRepository(kiwiSdk, kiwiPurchaseSbs, getString(StringResourceIds.carrier_id).toLong(), SkuProvider(hostActivity).getSkus(), provideBillingModule(), provideAuthModule())
        // The ddi string goes only to the restore-subscription and subscribe-with-authentication
        // use cases.
        val string = getString(StringResourceIds.ddi)
        return SubscriptionRestorePresenter(this, SubscribeWithPincodeUseCase(repository, BillingSettings, Schedulers.newThread(), AndroidSchedulers.mainThread()), ChangePlanUseCase(repository, BillingSettings, Schedulers.newThread(), AndroidSchedulers.mainThread()), BillingActivateSubscriptionUseCase(repository, BillingSettings, Schedulers.newThread(), AndroidSchedulers.mainThread()), RestoreWithPincodeUseCase(repository, BillingSettings, Schedulers.newThread(), AndroidSchedulers.mainThread()), RestoreSubscriptionUseCase(repository, BillingSettings, string, Schedulers.newThread(), AndroidSchedulers.mainThread()), SubscribeWithAuthenticationUseCase(repository, BillingSettings, string, Schedulers.newThread(), AndroidSchedulers.mainThread()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRestoreStarted() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the restore section's
        // window token is used to hide the soft keyboard.
        val inputMethodManager = getActivity()?.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<View>(ViewIds.include_pincode_restore).windowToken, 0)
    }

    /**
     * Only hides the soft keyboard, using the subscribe confirm button's window token; no input
     * text or error state is changed.
     */
    override fun clearPincodeError() {
        val inputMethodManager = getActivity()?.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<View>(ViewIds.subscribe_pincode_confirm).windowToken, 0)
    }

    override fun displayEmptyPincodeError() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_pincode_empty_error)
    }

    /**
     * Shows the no-subscription message as a snackbar; no other screen is opened here.
     */
    override fun showPlanSelection() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_no_subscription_error)
    }

    /**
     * Shows the pincode-resend message as a snackbar.
     */
    override fun showRestoreOptions() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_pincode_resend)
    }

    /**
     * A new dialog is built on every call with these plan details. Because this fragment is passed
     * as its listener, the confirm and cancel choices come back through onChangePlanConfirmed and
     * onChangePlanCancelled.
     */
    override fun displayChangePlan(carrierId: Long, skuSelected: String, skuInSbs: String, skusToCancel: List<String>) {
        this.confirmChangePlanDialog = ConfirmChangePlanDialog(context, carrierId, skuSelected, skuInSbs, skusToCancel, this)
        val confirmChangePlanDialog = this.confirmChangePlanDialog
        if (confirmChangePlanDialog != null) {
            confirmChangePlanDialog.show()
        }
    }

    /**
     * Makes the restore section visible and the subscribe section hidden, then wires the restore
     * buttons. setOnClickListener replaces any earlier listener, so calling this again does not
     * stack handlers.
     */
    override fun showRestore() {
        requireView().findViewById<View>(ViewIds.include_pincode_subscribe).hide()
        requireView().findViewById<View>(ViewIds.include_pincode_restore).show()
        val appCompatButton = requireView().findViewById<View>(ViewIds.restore_pincode_confirm) as AppCompatButton
        appCompatButton.setOnClickListener(RestoreConfirmClickListener(this))
        val textView = requireView().findViewById<View>(ViewIds.restore_pincode_resend) as TextView
        textView.setOnClickListener(RestoreResendClickListener(this))
    }

    /**
     * Does the same as showRestore for the subscribe section; its confirm listener reads
     * pincode_input, not restore_pincode_input.
     */
    override fun showSubscribe() {
        requireView().findViewById<View>(ViewIds.include_pincode_subscribe).show()
        requireView().findViewById<View>(ViewIds.include_pincode_restore).hide()
        val appCompatButton = requireView().findViewById<View>(ViewIds.subscribe_pincode_confirm) as AppCompatButton
        appCompatButton.setOnClickListener(SubscribeConfirmClickListener(this))
        val textView = requireView().findViewById<View>(ViewIds.subscribe_pincode_resend) as TextView
        textView.setOnClickListener(SubscribeResendClickListener(this))
    }

    /**
     * Reports the activation back to the calling activity and then closes it.
     */
    override fun onActivationSuccess() {
        finishWithResult(true)
    }

    override fun onActivationError() {
        displayGeneralError()
    }

    override fun displayGeneralError() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_general_error)
    }

    override fun displayInvalidPincodeError() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_invalid_pincode_error)
    }

    /**
     * Shows the no-internet message as a snackbar; the visibility of the pincode input is left as
     * it is.
     */
    override fun showPincodeInput() {
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_no_internet_connection)
    }

    /**
     * Shows the conflict dialog; its continue choice reaches onConflictContinue, which closes the
     * activity.
     */
    override fun showAuthenticationError() {
        conflictPlanDialog.show()
    }

    override fun showRetryOption() {
        // Shows the change-plan error as a snackbar.
        requireView().findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout).displaySnackbar(StringResourceIds.billing_change_plan_error)
    }

    /**
     * Looks the views up through the nullable view, so each step is skipped once the view is gone
     * instead of throwing as requireView would. It removes the progress bar before the white
     * foreground, which is the reverse of showLoading.
     */
    override fun hideLoading() {
        val progressBar = view?.findViewById<View>(ViewIds.subscribe_restore_pincode_progressbar) as ProgressBar?
        if (progressBar != null) {
            progressBar.hide()
        }
        val linearLayout = view?.findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout) as FrameLayout?
        if (linearLayout != null) {
            linearLayout.hideTransparentWhiteForeground()
        }
    }

    /**
     * Covers the root layout with the translucent white foreground first, then shows the progress
     * bar on top of it.
     */
    override fun showLoading() {
        val linearLayout = view?.findViewById<View>(ViewIds.subscribe_restore_with_carrier_root_layout) as FrameLayout?
        if (linearLayout != null) {
            linearLayout.showTransparentWhiteForeground()
        }
        val progressBar = view?.findViewById<View>(ViewIds.subscribe_restore_pincode_progressbar) as ProgressBar?
        if (progressBar != null) {
            progressBar.show()
        }
    }

    /**
     * Closes the host activity without setting a result, so the caller gets RESULT_CANCELED unless
     * a result was set earlier.
     */
    override fun onRequestFinished() {
        val activity = getActivity()
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * setResult must run before finish for the caller to receive the result. -1 is
     * Activity.RESULT_OK, and the extra carries the flag, which is true when it comes from
     * onActivationSuccess, the only caller.
     */
    private fun finishWithResult(subscriptionActivated: Boolean) {
        val intent = Intent()
        intent.putExtra("SUBSCRIPTION_ACTIVATED", subscriptionActivated)
        val activity = getActivity()
        if (activity != null) {
            activity.setResult(-1, intent)
        }
        val activity2 = getActivity()
        if (activity2 != null) {
            activity2.finish()
        }
    }

    /**
     * Empties both pincode inputs, asks the presenter to change the plan with the dialog's values,
     * and then shows the loading overlay.
     */
    override fun onChangePlanConfirmed(carrierId: Long, skuSelected: String, skuInSbs: String, skusToCancel: List<String>) {
        val editText = view?.findViewById<View>(ViewIds.pincode_input) as TextInputEditText?
        if (editText != null) {
            val text = editText.text
            if (text != null) {
                text.clear()
            }
        }
        val editText2 = view?.findViewById<View>(ViewIds.restore_pincode_input) as TextInputEditText?
        if (editText2 != null) {
            val text2 = editText2.text
            if (text2 != null) {
                text2.clear()
            }
        }
        val mPresenter = presenter
        if (mPresenter != null) {
            mPresenter.changePlan(carrierId, skuSelected, skuInSbs, skusToCancel)
        }
        showLoading()
    }

    /**
     * A cancelled plan change goes to the presenter as an error and does not close the screen
     * here.
     */
    override fun onChangePlanCancelled() {
        val mPresenter = presenter
        if (mPresenter != null) {
            mPresenter.handleError()
        }
    }

    /**
     * Continuing past a conflict closes the activity without a success result.
     */
    override fun onConflictContinue() {
        onRequestFinished()
    }

    /**
     * Dismisses only the dialog from the latest displayChangePlan call; before any such call the
     * field is null and nothing happens.
     */
    override fun dismissDialog() {
        val confirmChangePlanDialog = this.confirmChangePlanDialog
        if (confirmChangePlanDialog != null) {
            confirmChangePlanDialog.dismiss()
        }
    }

    companion object Factory {
        // Gives the click listeners access to the fragment's presenter.
        internal fun presenterOf(subscribeRestorePincodeFragment: SubscribeRestorePincodeFragment): SubscriptionRestoreScreen? {
            return subscribeRestorePincodeFragment.presenter
        }

        /**
         * The keys must match those read in onActivityCreated. For example, a mode whose
         * isSubscribe is false with msisdn 5 stores IS_SUBSCRIBE=false and MSISDN=5, and a null
         * sku is stored as null.
         */
        fun newInstance(mode: SubscribeMode, msisdn: Long, sku: String?): SubscribeRestorePincodeFragment {
            val subscribeRestorePincodeFragment = SubscribeRestorePincodeFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_SUBSCRIBE", mode.isSubscribe)
            bundle.putLong("MSISDN", msisdn)
            bundle.putString("SKU", sku)
            subscribeRestorePincodeFragment.arguments = bundle
            return subscribeRestorePincodeFragment
        }
    }
}
