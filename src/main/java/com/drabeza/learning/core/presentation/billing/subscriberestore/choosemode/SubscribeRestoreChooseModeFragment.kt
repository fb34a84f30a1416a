/*
 * Shows the screen where the user either subscribes or restores a subscription, and relays their
 * choices to the presenter, which calls back into this view's show, on and display methods.
 * newInstance packs a launcher and the mode flag into the arguments; initialize reads the launcher
 * back, and onActivityCreated hands the flag to the presenter. createPresenter builds Kiwi SDK
 * purchase providers into repositories and use cases that work on new threads and deliver results
 * on the Android main thread. Carrier subscription goes through the plan dialog, whose chosen SKU
 * reaches the presenter. Activation success finishes the host activity with a result.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.KiwiPurchaseGooglePlayImpl
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.setupAnimations
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.repository.GooglePlayDataBillingRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreGooglePlayUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithGooglePlayUseCase
import com.drabeza.learning.core.account.AccountPhoneUpdater
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.SubscribeRestoreView
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.presenter.MsisdnFetcher
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.presenter.SubscribeRestorePresenterImpl
import com.drabeza.learning.core.presentation.billing.subscriberestore.navigation.SubscribeRestoreLauncher
import kotlinx.android.synthetic.main.fragment_subscribe_restore_choose_mode.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SubscribeRestoreChooseModeFragment : BaseLegacyFragment<SubscribeRestorePresenter>(),
        SubscribeRestoreView,
        PlanDialogView {

    override fun initialize() {
        // Reads the launcher stored by newInstance under the same key; if the arguments lack it,
        // the field stays null and showPurchase and closeScreen do nothing.
        subscribeFlowManager = arguments?.getParcelable("SUBSCRIBE_FLOW_MANAGER")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a null arguments bundle the safe call yields null, so the presenter can receive a
        // null Boolean; a missing key gives false.
        presenter?.setSubscribeMode(arguments?.getBoolean("IS_SUBSCRIBE"))
    }

    /**
     * Only written in initialize; nullable, so every use goes through a safe call.
     */
    private var subscribeFlowManager: SubscribeRestoreLauncher? = null

    /**
     * Built on first use with this fragment as its PlanDialogView, so onSkuSelected and
     * onDismissed below are driven by the dialog's buttons.
     */
    private val dialog by lazy { SubscriptionChoosePlanDialog(context, this) }

    override fun createPresenter(activity: FragmentActivity): SubscribeRestorePresenter {
        val kiwiSdk = HubApplication.getInstance().kiwiSdk
        // The carrier purchase provider gets the application, while the Google Play provider below
        // gets the host activity.
        val kiwiPurchaseSbs = KiwiPurchaseSbsImpl.getInstance(HubApplication.getInstance(), kiwiSdk)
        val kiwiPurchaseGooglePlay = KiwiPurchaseGooglePlayImpl.getInstance(activity, kiwiSdk)
        val publicKey = getString(R.string.google_play_billing_application_public_key)
        val sku = getString(R.string.google_play_sku)
        // This one Google Play repository is shared by both restore use cases.
        val googlePlayBillingRepository = GooglePlayDataBillingRepository(kiwiSdk,
                kiwiPurchaseGooglePlay,
                activity,
                publicKey)
        val skuProvider = SkuProvider(activity)
        // The carrier id resource must be numeric text; toLong throws NumberFormatException
        // otherwise.
        val carrierId = getString(R.string.carrier_id).toLong()
        // Carrier billing repository with the SKUs from SkuProvider; only the activation use case
        // uses it.
        val block = BillingDataRepository(kiwiSdk,
                kiwiPurchaseSbs,
                carrierId,
                skuProvider.getSkus(),
                provideBillingModule(),
                provideAuthModule())
        val restoreWithGooglePlayUseCase = RestoreWithGooglePlayUseCase(googlePlayBillingRepository,
                sku,
                Schedulers.newThread(),
                AndroidSchedulers.mainThread())
        val restoreGooglePlayUseCase = RestoreGooglePlayUseCase(googlePlayBillingRepository,
                sku,
                Schedulers.newThread(),
                AndroidSchedulers.mainThread())
        val billingSettings = BillingSettings
        val activateUseCase = BillingActivateSubscriptionUseCase(block,
                billingSettings,
                Schedulers.newThread(),
                AndroidSchedulers.mainThread())
        val msdnFetcher = MsisdnFetcher(kiwiSdk)
        val accountPhoneUpdater = AccountPhoneUpdater(kiwiSdk,
                PhoneKiwiAccountRepository(kiwiSdk),
                Schedulers.newThread(),
                AndroidSchedulers.mainThread())

        // The presenter receives this fragment as its view, which closes the loop for the
        // callbacks below.
        return SubscribeRestorePresenterImpl(this, restoreWithGooglePlayUseCase, restoreGooglePlayUseCase, activateUseCase, msdnFetcher, accountPhoneUpdater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_subscribe_restore_choose_mode, container, false)
        return view
    }

    private fun displayGeneralError() {
        // The synthetic view is null when the fragment has no view, in which case no snackbar is
        // shown.
        fragment_subscribe_restore_choose_mode_root_layout?.let {
            it.displaySnackbar(R.string.billing_general_error)
        }
    }

    private fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    override fun onSkuSelected(sku: String) {
        // The dialog is closed before the presenter acts on the SKU string.
        dismissDialog()
        presenter?.onSkuSelected(sku)
    }

    override fun onDismissed() {
        dismissDialog()
    }

    override fun showPurchase(sku: String) {
        // Starts the Google Play subscription through the launcher with the SKU the presenter
        // chose.
        subscribeFlowManager?.subscribeWithGoogle(sku)
    }

    override fun onSubscribeError() {
        Snackbar.make(fragment_subscribe_restore_choose_mode_root_layout,
                R.string.billing_google_play_error_while_subscribing,
                Snackbar.LENGTH_LONG).show()
    }

    override fun displayRestoreError() {
        Snackbar.make(fragment_subscribe_restore_choose_mode_root_layout,
                R.string.billing_google_play_error_while_restoring,
                Snackbar.LENGTH_LONG).show()
    }

    override fun showEmptyPhoneError() {
        val layoutInflater = activity?.layoutInflater
        // Inflated with no parent because the AlertDialog takes the view through setView.
        val phoneInputDialogView = layoutInflater?.inflate(R.layout.dialog_register_phone_number, null, false)
        val editTextDdd = phoneInputDialogView?.findViewById<View>(R.id.input_ddd) as EditText?
        val editTextMsisdn = phoneInputDialogView?.findViewById<View>(R.id.input_msisdn) as EditText?
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.register_phone_number_ask_phone)
            builder.setView(phoneInputDialogView)
            builder.setPositiveButton(R.string.showcase_restore_dialog_ok, DialogInterface.OnClickListener { _, _ ->
                val ddd = editTextDdd?.text?.toString()
                val phoneNumber = editTextMsisdn?.text?.toString()
                // The area code and number are joined with no separator, so "11" and "987654321"
                // become "11987654321".
                val fullNumber = ddd + phoneNumber
                presenter?.onPhoneNumberEntered(fullNumber)
            })
            val dialog = builder.create()
            // Animations are set up before show so the dialog opens with the showcase style.
            dialog.setupAnimations(R.style.AppTheme_Showcase_Dialog)
            dialog.show()
        }
    }

    /**
     * Hides the subscribe buttons and shows the restore buttons; calling it again replaces the
     * earlier click listeners.
     */
    override fun showRestoreMode() {
        val subscribeView = subscribe_restore_mode_subscribe
        subscribeView.hide()

        val restoreView = subscribe_restore_mode_restore
        restoreView.show()
        // The carrier option in restore mode calls onCancelClicked, while Google Play starts the
        // restore.
        restore_with_carrier.setOnClickListener { presenter?.onCancelClicked() }
        restore_with_google_play.setOnClickListener { presenter?.onRestoreClicked() }
    }

    override fun showSubscribeMode() {
        val subscribeView = subscribe_restore_mode_subscribe
        subscribeView.show()

        val restoreView = subscribe_restore_mode_restore
        restoreView.hide()

        // Carrier subscription opens the plan dialog; Google Play subscription begins by asking
        // the presenter to load the phone number.
        subscribe_with_carrier.setOnClickListener { showDialog() }
        subscribe_with_google_play.setOnClickListener { presenter?.loadMsisdn() }
    }

    override fun showInvalidPhone() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.register_phone_number_phone_number_default_error)
            // Try again reopens the phone entry dialog, so the user can retry until the presenter
            // accepts a number.
            builder.setPositiveButton(R.string.register_phone_number_try_again, DialogInterface.OnClickListener { _, _ -> showEmptyPhoneError() })
            val dialog = builder.create()
            dialog.setupAnimations(R.style.AppTheme_Showcase_Dialog)
            dialog.show()
        }
    }

    override fun onActivationError() {
        displayGeneralError()
    }

    override fun hideLoading() {

    }

    override fun onActivationSuccess() {
        finishWithResult(true)
    }

    /**
     * The result code is RESULT_OK whatever the flag; the flag travels in the
     * "SUBSCRIPTION_ACTIVATED" extra, and the only caller passes true.
     */
    private fun finishWithResult(activated: Boolean) {
        val data = Intent()
        data.putExtra("SUBSCRIPTION_ACTIVATED", activated)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    override fun closeScreen() {
        // Does not finish the activity; it hands control to the launcher's Google restore flow.
        subscribeFlowManager?.restoreWithGoogle()
    }

    companion object {
        /**
         * The mode is reduced to its isSubscribe boolean, and the launcher must be Parcelable to
         * be stored in the bundle.
         */
        fun newInstance(mode: SubscribeMode, subscribeFlowManager: SubscribeRestoreLauncher): SubscribeRestoreChooseModeFragment {
            val fragment = SubscribeRestoreChooseModeFragment()
            val arguments = Bundle().apply {
                putParcelable("SUBSCRIBE_FLOW_MANAGER", subscribeFlowManager)
                putBoolean("IS_SUBSCRIBE", mode.isSubscribe)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
