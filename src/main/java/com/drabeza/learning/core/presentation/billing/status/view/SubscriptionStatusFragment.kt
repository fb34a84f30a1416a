/*
 * Subscription status screen that acts as the CancelView for a CancelPresenter. createPresenter
 * wires SDK-backed repositories into fetch and cancel use cases that run on the IO scheduler and
 * deliver on the main thread. The presenter then calls the show* methods to fill in dates, loading
 * state and the cancel button's state. An active subscription makes the button open a shared
 * ConfirmCancelDialog, whose confirm routes to cancelSubscriptions and whose dismiss routes to
 * clearCancelState.
 */
package com.drabeza.learning.core.presentation.billing.status.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.repository.CancelBillingDataRepository
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.CancelSubscriptionsUseCase
import com.drabeza.learning.core.billing.usecase.FetchSubscriptionInfoUseCase
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.hideTransparentWhiteForeground
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.showTransparentWhiteForeground
import com.drabeza.learning.core.ui.cancel.view.CancelActions
import com.drabeza.learning.core.ui.cancel.view.CancelView
import com.drabeza.learning.core.ui.cancel.presenter.CancelPresenter
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider
import com.drabeza.learning.core.HubApplication
import kotlinx.android.synthetic.main.fragment_subscription_status.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SubscriptionStatusFragment : BaseLegacyFragment<CancelActions>(), CancelView, ConfirmCancelDialogListener {

    companion object Factory {

        fun newInstance(): SubscriptionStatusFragment = SubscriptionStatusFragment()
    }

    /**
     * Created once, on first use, with this fragment as listener, and reused for every later show
     * and dismiss; context is read at that moment, so the fragment must be attached.
     */
    private val dialog: ConfirmCancelDialog by lazy { ConfirmCancelDialog(context, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutIds.fragment_subscription_status, container, false)

    /**
     * Both repositories share one KiwiSDK and one purchase instance, with the carrier id taken
     * from a string resource. The cancel repository uses getString, which needs the fragment
     * attached. The billing repository falls back to 0 when context is null. toLong throws if the
     * resource is not numeric.
     */
    override fun createPresenter(hostActivity: FragmentActivity): CancelActions {
        val kiwiSdk = HubApplication.getInstance().getKiwiSdk()
        val kiwiPurchaseSbs = KiwiPurchaseSbsImpl.getInstance(HubApplication.getInstance(), kiwiSdk)
        val cancelBillingDataRepository = CancelBillingDataRepository(kiwiSdk,
                kiwiPurchaseSbs,
                getString(StringResourceIds.carrier_id).toLong())
        val skus = SkuProvider(hostActivity).getSkus()
        val billingDataRepository = BillingDataRepository(kiwiSdk,
                kiwiPurchaseSbs,
                context?.getString(StringResourceIds.carrier_id)?.toLong() ?: 0L,
                skus,
                provideBillingModule(),
                provideAuthModule())

        val subscriptionUseCase = FetchSubscriptionInfoUseCase(billingDataRepository, Schedulers.io(), AndroidSchedulers.mainThread())
        val cancelSubscriptionsUseCase = CancelSubscriptionsUseCase(cancelBillingDataRepository, Schedulers.io(), AndroidSchedulers.mainThread())

        return CancelPresenter(this, cancelSubscriptionsUseCase, subscriptionUseCase, generatePhoneProfileInteractor(kiwiSdk))
    }

    /**
     * Builds the presenter's profile interactor on the same KiwiSDK, with IO and main-thread
     * schedulers.
     */
    private fun generatePhoneProfileInteractor(kiwiSdk: KiwiSDK): AccountProfileInteractor {
        val updatePhoneKiwiAccountRepository = PhoneKiwiAccountRepository(kiwiSdk)
        return AccountProfileInteractor(updatePhoneKiwiAccountRepository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    /**
     * Touches both views without null checks, so it must only be called while the fragment's view
     * exists.
     */
    override fun showLoading() {
        subscription_status.showTransparentWhiteForeground()
        subscription_status_progressbar.show()
    }

    override fun hideLoading() {
        subscription_status?.let { it.hideTransparentWhiteForeground() }
        subscription_status_progressbar?.let { it.hide() }
    }

    /**
     * Fills one string resource with date as the first argument and renewDate as the second.
     */
    override fun showActivationAndCancelDates(date: String, renewDate: String) {
        status_date.text = getString(StringResourceIds.billing_you_subscribed_at, date, renewDate)

    }

    override fun showCancelScreen() {

        subscription_status?.let { it.displaySnackbar(StringResourceIds.billing_cancel_error) }
    }

    override fun showCancelSuccess() {

        subscription_status?.let { it.displaySnackbar(StringResourceIds.billing_cancel_error_network) }
    }

    override fun onCancelConfirmed() {
        presenter?.cancelSubscriptions()
    }

    /**
     * Dismissing the shared dialog is the only effect of pressing its cancel button.
     */
    override fun onCancelDismissed() {
        clearCancelState()
    }

    /**
     * Only this state attaches the click handler, so the button opens the confirmation dialog only
     * after the presenter reports an active subscription.
     */
    override fun showActiveSubscriptionInfo() {
        bt_cancel_subscription.setOnClickListener { showConfirmCancelDialog() }
    }

    override fun showExpiredSubscriptionInfo() {
        bt_cancel_subscription?.let { it.hide() }
    }

    /**
     * The button stays visible but stops responding, and its label switches to another string
     * resource.
     */
    override fun showCancelledSubscriptionInfo() {
        bt_cancel_subscription?.isClickable = false
        bt_cancel_subscription?.setText(StringResourceIds.billing_cancel_subscription_on_google_play)
    }

    override fun showCancelError() {
        startActivity(HomeActivity.createIntent(activity))
    }

    /**
     * Reached both from the presenter through CancelView and from onCancelDismissed.
     */
    override fun clearCancelState() {
        dialog.dismiss()
    }

    fun showConfirmCancelDialog() {
        dialog.show()
    }

    /**
     * Writes to the same view as showActivationAndCancelDates but uses a different string
     * resource, again with date then renewDate.
     */
    override fun showActivationAndRenewDates(date: String, renewDate: String) {

        status_date.text = getString(StringResourceIds.billing_giftcard_you_subscribed_at, date, renewDate)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
