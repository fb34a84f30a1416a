/*
 * Lets a user subscribe to, or restore, a carrier-billed subscription by entering an area code
 * (ddd) and a phone number, with this fragment acting as the passive view of a
 * SubscribeRestorePresenter. newInstance packs the sku, the subscribe flag and the launcher into
 * the argument bundle, and the lifecycle methods read them back from there. createPresenter builds
 * every billing and account use case around one shared BillingDataRepository, and
 * onActivityCreated then starts the presenter. Input fields and buttons get listener objects built
 * with the fragment itself, and the presenter calls the view methods to toggle loading, field
 * errors, mode panels and dialogs. A flow ends by finishing the activity, by handing off to the
 * launcher, or by opening the terms of use.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.carrier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.drabeza.learning.core.HubApplication
import androidx.fragment.app.FragmentActivity
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider
import com.drabeza.learning.core.input.afterTextChanged
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.hideTransparentWhiteForeground
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.showTransparentWhiteForeground
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.ChangePlanUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithAuthenticationUseCase
import com.drabeza.learning.core.account.AccountPhoneUpdater
import com.drabeza.learning.core.presentation.billing.status.view.ConfirmChangePlanDialog
import com.drabeza.learning.core.presentation.billing.status.view.ConfirmChangePlanDialogListener
import com.drabeza.learning.core.presentation.billing.status.view.ConflictPlanDialog
import com.drabeza.learning.core.presentation.billing.status.view.ConflictPlanDialogListener
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.RestoreSubscriptionView
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.presenter.SubscribeRestorePresenterImpl
import com.drabeza.learning.core.presentation.billing.subscriberestore.navigation.SubscribeRestoreLauncher
import com.drabeza.learning.core.presentation.termsofuse.view.TermsOfUseActivity
import kotlinx.android.synthetic.main.fragment_subscribe_restore_with_carrier.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Besides being the presenter's view, the fragment is the listener for both plan dialogs, so their
 * outcomes come back through onChangePlanConfirmed, onChangePlanCancelled and onConflictContinue.
 */
class SubscribeRestoreWithCarrierFragment : BaseLegacyFragment<SubscribeRestorePresenter>(),
    RestoreSubscriptionView, ConfirmChangePlanDialogListener, ConflictPlanDialogListener {

    /**
     * Read from the arguments in initialize and null until then, so showSelectedPlan and
     * showSubscriptionPrice do nothing if they are called earlier or if the argument was never
     * supplied.
     */
    private var subscribeFlowManager: SubscribeRestoreLauncher? = null
    private var sku: String? = ""
    /**
     * Holds the most recent dialog from showPlanChangeOptions so that hideDialog can dismiss it;
     * while it is null, hideDialog does nothing.
     */
    private var confirmChangePlanDialog: ConfirmChangePlanDialog? = null
    /**
     * Built on first use by hideContent with the context available at that moment, then reused for
     * every later call.
     */
    private val conflictPlanDialog: ConflictPlanDialog by lazy { ConflictPlanDialog(context, this) }

    companion object Factory {
        /**
         * The bundle keys must match the ones read in onActivityCreated, initialize and
         * createPresenter. Only mode.isSubscribe is stored, not the SubscribeMode itself, and the
         * launcher travels as a Parcelable inside the arguments.
         */
        fun newInstance(sku: String?, mode: SubscribeMode, subscribeFlowManager: SubscribeRestoreLauncher): SubscribeRestoreWithCarrierFragment {
            val subscribeRestoreWithCarrierFragment = SubscribeRestoreWithCarrierFragment()
            val arguments = Bundle()
            arguments.putString("SKU", sku)
            arguments.putParcelable("SUBSCRIBE_FLOW_MANAGER", subscribeFlowManager)
            arguments.putBoolean("IS_SUBSCRIBE", mode.isSubscribe)
            subscribeRestoreWithCarrierFragment.arguments = arguments
            return subscribeRestoreWithCarrierFragment
        }

        /**
         * Companion accessors that let code outside the instance read the private presenter and
         * sku.
         */
        fun presenterOf(fragment: SubscribeRestoreWithCarrierFragment): SubscribeRestorePresenter? = fragment.presenter

        fun skuOf(fragment: SubscribeRestoreWithCarrierFragment): String? = fragment.sku
    }

    /**
     * The presenter is started before sku is read, so during subscribe() the field still holds its
     * initial "" and afterwards holds the argument, which is null when no SKU was passed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With null arguments the safe call passes null, and with arguments present but the key
        // absent, getBoolean gives false.
        presenter?.subscribe(arguments?.getBoolean("IS_SUBSCRIBE"))
        sku = arguments?.getString("SKU")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_subscribe_restore_with_carrier, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each field gets its own action object, so subscribe and restore edits stay separate even
     * though the two panels have matching inputs.
     */
    private fun setupTextWatchers() {
        subscribe_with_carrier_ddd?.afterTextChanged(SubscribeDddChangedAction(this))
        restore_with_carrier_ddd?.afterTextChanged(RestoreDddChangedAction(this))
        subscribe_with_carrier_phone?.afterTextChanged(SubscribePhoneChangedAction(this))
        restore_with_carrier_phone?.afterTextChanged(RestorePhoneChangedAction(this))
    }

    private fun setupClickListeners() {
        // Passes the current sku value, which may be "" or null, as described in
        // onActivityCreated.
        subscribe_with_carrier_continue?.setOnClickListener(SubscribeClickListener(this))
        subscribe_with_carrier_terms_of_use?.setOnClickListener(ActionClickListener(this))

        restore_with_carrier_continue?.setOnClickListener(RestoreClickListener(this))
    }

    private fun setupFocusListeners() {
        subscribe_with_carrier_ddd?.onFocusChangeListener = SubscribeDddFocusListener(this)
        restore_with_carrier_ddd?.onFocusChangeListener = RestoreDddFocusListener(this)
        subscribe_with_carrier_phone?.onFocusChangeListener = SubscribePhoneFocusListener(this)
        restore_with_carrier_phone?.onFocusChangeListener = RestorePhoneFocusListener(this)
    }

    /**
     * Only the launcher is taken from the arguments here; the sku and the mode flag are read in
     * onActivityCreated and createPresenter.
     */
    override fun initialize() {
        subscribeFlowManager =
            arguments?.getParcelable<SubscribeRestoreLauncher>("SUBSCRIBE_FLOW_MANAGER")
        setupClickListeners()
        setupTextWatchers()
        setupFocusListeners()
    }

    /**
     * The presenter gets the sku straight from the arguments, independent of the sku field. The
     * carrier_id string resource is parsed with toLong, so a non-numeric value throws
     * NumberFormatException here. Each use case does its work on a new thread and delivers results
     * on the main thread, and the getString calls need the fragment to be attached.
     */
    override fun createPresenter(activity: FragmentActivity): SubscribeRestorePresenter {
        val sdk = HubApplication.getInstance().getKiwiSdk()
        val sbs = KiwiPurchaseSbsImpl.getInstance(HubApplication.getInstance(), sdk)
        val skuList = SkuProvider(activity).getSkus()

        val repository = BillingDataRepository(
            sdk,
            sbs,
            getString(R.string.carrier_id).toLong(),
            skuList,
            provideBillingModule(),
            provideAuthModule()
        )

        val phoneRepository = PhoneKiwiAccountRepository(sdk)

        // The ddi value goes only to the subscribe and restore use cases, not to activation or
        // plan change.
        val ddi = getString(R.string.ddi)
        val sku = arguments?.getString("SKU")
        val subscribeCase = SubscribeWithAuthenticationUseCase(
            repository, BillingSettings, ddi,
            Schedulers.newThread(), AndroidSchedulers.mainThread()
        )
        val activateCase = BillingActivateSubscriptionUseCase(
            repository, BillingSettings,
            Schedulers.newThread(), AndroidSchedulers.mainThread()
        )
        val changePlanUseCase = ChangePlanUseCase(
            repository, BillingSettings,
            Schedulers.newThread(), AndroidSchedulers.mainThread()
        )
        val restoreCase = RestoreSubscriptionUseCase(
            repository, BillingSettings, ddi,
            Schedulers.newThread(), AndroidSchedulers.mainThread()
        )
        val updatePhone = AccountPhoneUpdater(
            sdk, phoneRepository,
            Schedulers.newThread(), AndroidSchedulers.mainThread()
        )
        val fetchAccountDataCase = createPhoneAccountPresenter(sdk)
        return SubscribeRestorePresenterImpl(this, subscribeCase, activateCase, changePlanUseCase, restoreCase, updatePhone, fetchAccountDataCase, sku)
    }

    /**
     * Unlike the use cases above, this interactor does its work on the io scheduler and gets its
     * own PhoneKiwiAccountRepository over the same sdk.
     */
    private fun createPhoneAccountPresenter(sdk: KiwiSDK) = AccountProfileInteractor(
        PhoneKiwiAccountRepository(sdk),
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )

    /**
     * The only caller is onActivationSuccess, so the result always carries true under
     * SUBSCRIPTION_ACTIVATED together with RESULT_OK.
     */
    private fun finishWithResult(activated: Boolean) {
        val intent = Intent()
        intent.putExtra("SUBSCRIPTION_ACTIVATED", activated)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun hideDialog() {
        confirmChangePlanDialog?.dismiss()
    }

    /**
     * Despite the name, this path only shows the conflict dialog; its continue action reaches
     * onConflictContinue, which finishes the activity.
     */
    override fun hideContent() {
        conflictPlanDialog.show()
    }

    /**
     * Finishes without calling setResult, so the caller gets whatever result was set earlier,
     * which is RESULT_CANCELED by default.
     */
    override fun showContent() {
        activity?.finish()
    }

    override fun showLoading() {
        subscribe_restore_with_carrier_root_layout?.showTransparentWhiteForeground()
        subscribe_restore_with_carrier_progressbar?.show()
    }

    /**
     * Undoes showLoading in the reverse order.
     */
    override fun hideLoading() {
        subscribe_restore_with_carrier_progressbar?.hide()
        subscribe_restore_with_carrier_root_layout?.hideTransparentWhiteForeground()
    }

    override fun showRetry() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_no_internet_connection)
    }

    override fun setPhoneNumber(phoneNumber: String) {
        subscribe_with_carrier_phone?.setText(phoneNumber, TextView.BufferType.NORMAL)
    }

    /**
     * Clears the phone errors on both the subscribe and restore layouts, pairing with
     * showStatusError.
     */
    override fun showPhoneConfirmation() {
        phone_input_layout?.isErrorEnabled = false
        restore_phone_input_layout?.isErrorEnabled = false
    }

    /**
     * Here the restore panel becomes visible and the subscribe panel is hidden; showSubscribed
     * does the opposite.
     */
    override fun showNotSubscribed() {
        with_carrier_mode_subscribe?.hide()
        with_carrier_mode_restore?.show()
    }

    override fun showSubscribed() {
        with_carrier_mode_subscribe?.show()
        with_carrier_mode_restore?.hide()
    }

    override fun showPlans() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_no_subscription_error)
    }

    /**
     * The same message is set on both panels' phone layouts, so it shows whichever panel is
     * visible.
     */
    override fun showStatusError(messageId: Int) {
        phone_input_layout?.isErrorEnabled = true
        phone_input_layout?.error = getString(messageId)
        restore_phone_input_layout?.isErrorEnabled = true
        restore_phone_input_layout?.error = getString(messageId)
    }

    override fun prepareSubscribe() {
        // Only the window token of the phone field is used, and any view attached to this window
        // would serve.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(subscribe_with_carrier_phone.windowToken, 0)
    }

    override fun setDdd(ddd: String) {
        subscribe_with_carrier_ddd?.setText(
            ddd,
            TextView.BufferType.NORMAL
        )
    }

    /**
     * As with showStatusError, both panels' ddd layouts get the same message; requestPinCode
     * clears it.
     */
    override fun showErrorCode(messageId: Int) {
        ddd_input_layout?.isErrorEnabled = true
        ddd_input_layout?.error = getString(messageId)
        restore_ddd_input_layout?.isErrorEnabled = true
        restore_ddd_input_layout?.error = getString(messageId)
    }

    override fun requestPinCode() {
        ddd_input_layout?.isErrorEnabled = false
        restore_ddd_input_layout?.isErrorEnabled = false
    }

    override fun showPincodeInput() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_invalid_carrier)
    }

    override fun prepareRestore() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(restore_phone_input_layout.windowToken, 0)
    }

    override fun showPlanChangeOptions(
        carrierId: Long,
        skuSelected: String,
        skuInSbs: String,
        skusToCancel: List<String>
    ) {
        // A new dialog is made on each call, and the field keeps only the latest one for
        // hideDialog.
        confirmChangePlanDialog = ConfirmChangePlanDialog(
            context, carrierId,
            skuSelected, skuInSbs, skusToCancel, this
        )
        confirmChangePlanDialog?.show()
    }

    /**
     * Hands the chosen plan to the launcher taken from the arguments in initialize.
     */
    override fun showSelectedPlan(carrierId: Long, skuSelected: String) {
        subscribeFlowManager?.subscribeToPlan(carrierId, skuSelected)
    }

    override fun showSubscriptionOptions() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_no_internet_connection)
    }

    override fun onPhoneSaved() {
        subscribe_with_carrier_check?.isChecked = true
    }

    override fun displayGeneralError() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_general_error)
    }

    override fun onRestoreDeclined() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.with_carrier_need_to_accept_terms_of_use)
    }

    override fun displayInvalidPincodeError() {
        subscribe_restore_with_carrier_root_layout?.displaySnackbar(R.string.billing_invalid_pincode_error)
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached, and this activity
     * stays open underneath the terms-of-use screen.
     */
    override fun close() {
        startActivity(TermsOfUseActivity.createIntent(requireActivity()))
    }

    override fun onActivationError() {
        displayGeneralError()
    }

    override fun onActivationSuccess() {
        finishWithResult(true)
    }

    /**
     * Cancelling the plan change is reported to the presenter as a failure.
     */
    override fun onChangePlanCancelled() {
        presenter?.onFailure()
    }

    override fun showSubscriptionPrice(carrierId: Long) {
        subscribeFlowManager?.restoreSubscription(carrierId)
    }

    override fun onConflictContinue() {
        showContent()
    }

    /**
     * Passes the dialog's values back to the presenter unchanged, the same values it got from
     * showPlanChangeOptions.
     */
    override fun onChangePlanConfirmed(
        carrierId: Long,
        skuSelected: String,
        skuInSbs: String,
        skusToCancel: List<String>
    ) {
        presenter?.changePlan(carrierId, skuSelected, skuInSbs, skusToCancel)
    }
}
