/*
 * Shows a subscription banner whose subscribe, long-press and restore actions feed a
 * SubscriptionPresenter built in createPresenter from the Kiwi SDK, billing settings and a phone
 * account repository. The presenter answers through the SubscriptionRestoreView callbacks here.
 * Dialog requests go to the host BillingBannerActivity, while billing, login and restore flows are
 * started from the host activity. Errors appear as Snackbars. A successful activation finishes the
 * host with RESULT_OK and a SUBSCRIPTION_ACTIVATED extra. initialize looks views up through
 * requireView, so it only works after onCreateView has returned the inflated layout.
 */
package com.drabeza.learning.core.presentation.billing.banner.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.flow.BillingActivity
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.AnimRes
import com.drabeza.learning.core.AttrIds
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeActivity
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.analytics.events.SubscribeOriginEvent
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.ui.subscription.view.SubscriptionActions
import com.drabeza.learning.core.ui.subscription.view.SubscriptionRestoreView
import com.drabeza.learning.core.ui.subscription.presenter.SubscriptionPresenter
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider
import standards.app.StandardsApplication
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Fragment that displays the subscription banner, with subscribe and restore actions.
 *
 * It must be hosted by a [BillingBannerActivity] and requires the `carrier_id` string resource.
 */
class BillingBannerFragment : BaseLegacyFragment<SubscriptionActions>(), SubscriptionRestoreView {

    companion object {
        /**
         * Argument that contains the ID of the course to which the subscription is associated.
         */
        private const val ARG_COURSE_ID = "COURSE_ID"

        /**
         * Argument that contains the name of the course to which the subscription is associated.
         */
        private const val ARG_COURSE_NAME = "COURSE_NAME"

        /**
         * Argument that contains the name of the origin reported in the subscribe event.
         */
        private const val ARG_ORIGIN_NAME = "ORIGIN_NAME"

        /**
         * Returns a BillingBannerFragment for the given course and origin.
         */
        fun newInstance(courseId: String, courseName: String, originName : String?) : BillingBannerFragment {
            // originName may be null; it is stored as null, and sendSubscribeEvent then falls back
            // to the course name.
            val fragment = BillingBannerFragment()
            val arguments = Bundle()
            arguments.putString(ARG_COURSE_ID, courseId)
            arguments.putString(ARG_COURSE_NAME, courseName)
            arguments.putString(ARG_ORIGIN_NAME, originName)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Also reused as the screen name of the subscribe analytics event.
     */
    override val analyticsScreenName = "subscription"

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_billing_banner, container, false)
    }

    override fun initialize() {
        // The analytics event is sent before the presenter is told, so it goes out even while
        // presenter is still null.
        requireView().findViewById<Button>(ViewIds.billing_banner_subscribe).setOnClickListener {
            sendSubscribeEvent()
            presenter?.onSubscribeClick()
        }
        // activateMockSubscription always returns true, which consumes the long press, so the
        // click listener above does not fire after it.
        requireView().findViewById<Button>(ViewIds.billing_banner_subscribe).setOnLongClickListener {
            activateMockSubscription()
        }
        requireView().findViewById<TextView>(ViewIds.billing_banner_restore).setOnClickListener {
            presenter?.onRestoreClick()
        }
    }

    override fun displayRestoreError() {
        Snackbar.make(requireView().findViewById(ViewIds.subscription_created_logo),
                StringResourceIds.billing_google_play_error_while_restoring,
                Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Activation failures reuse the general error message rather than a dedicated one.
     */
    override fun onActivationError() {
        displayGeneralError()
    }

    override fun onSubscribeError() {
        Snackbar.make(requireView().findViewById(ViewIds.subscription_created_logo),
                StringResourceIds.billing_google_play_error_while_subscribing,
                Snackbar.LENGTH_LONG
        ).show()
    }

    private fun displayGeneralError() {
        Snackbar.make(requireView().findViewById(ViewIds.subscription_created_logo),
                StringResourceIds.billing_general_error,
                Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Only forwards to the presenter; the safe call makes this a no-op while no presenter exists.
     */
    fun getTimeTracker3() {
        presenter?.checkAnySubscription()
    }

    override fun showSubscribeDialog() {
        // Choosing the mode belongs to the host activity; on any other host the request is only
        // logged.
        withBannerActivity(SelectSubscribeModeFunction)
    }

    override fun showRestoreDialog() {
        withBannerActivity(SelectRestoreModeFunction)
    }

    fun sendTimeSpent() {
        presenter?.loadAccountProfile()
    }

    override fun showSubscribeResult() {
        activity?.let {
            // Opens the billing flow
            val intent = BillingActivity.createIntent(
                    it,
                    getString(StringResourceIds.terms_of_use_url),
                    getString(StringResourceIds.privacy_policy_url)
            )
            // Started on the host activity rather than the fragment, so the result for request
            // code 1134 arrives in the activity's onActivityResult, not the fragment's.
            it.startActivityForResult(intent, 1134)
            // Fade transition
            it.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out)
        }
    }

    override fun showLoginPrompt() {
        activity?.let {
            // Opens the login flow
            val intent = AuthActivity.createIntent(
                    it,
                    getString(StringResourceIds.terms_of_use_url),
                    getString(StringResourceIds.privacy_policy_url)
            )
            // As with billing, the host activity receives the result for 4356; unlike the other
            // two flows, no fade transition is set here.
            it.startActivityForResult(intent, 4356)
        }
    }

    override fun showRestoreResult() {
        activity?.let {
            // Start restore process
            val intent = SubscribeActivity.createIntent(
                    it,
                    mode = SubscribeMode.RESTORE
            )

            // The result for request code 10 also goes to the host activity's onActivityResult.
            it.startActivityForResult(intent, 10)
            // Fade transition
            it.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out)
        }
    }

    /**
     * The spinner takes the restore text's place; hideLoading gives it back.
     */
    override fun showLoading() {
        val loading = requireView().findViewById<ProgressBar>(ViewIds.restore_loading)
        loading.show()
        val restoreText = requireView().findViewById<TextView>(ViewIds.billing_banner_restore)
        restoreText.hide()
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.restore_loading).hide()
        requireView().findViewById<TextView>(ViewIds.billing_banner_restore).show()
    }

    override fun onActivationSuccess() {
        // Ends the host activity at once, so the banner closes as soon as activation succeeds.
        finishWithResult(true)
    }

    private fun sendSubscribeEvent() {
        // Missing arguments become empty strings. With courseId "42", courseName "Algebra" and
        // originName null, the event reports origin "Algebra" and id "42".
        val courseId = arguments?.getString(ARG_COURSE_ID) ?: ""
        val courseName = arguments?.getString(ARG_COURSE_NAME) ?: ""
        val originName = arguments?.getString(ARG_ORIGIN_NAME) ?: courseName

        SubscribeOriginEvent(
                screenName = analyticsScreenName,
                buttonName = "subscribe",
                subscribeOriginName = originName,
                subscribeOriginId = courseId)
                .sendEvent()
    }

    private fun activateMockSubscription() : Boolean {
        // Runs only when the mock_subscription_enabled boolean resource is true; otherwise the
        // long press is consumed with no effect.
        if (resources?.getBoolean(AttrIds.mock_subscription_enabled) == true) {
            // BillingSettings stores values as strings, so the flag and the expiry are both
            // converted with toString.
            BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, true.toString())
            BillingSettings.write(
                    BillingSettings.Key.SUBSCRIPTION_EXPIRATION_DATE,
                    999999999999999999L.toString())
            // Skips the presenter and finishes the host directly, with the same result shape that
            // finishWithResult produces.
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtra(
                        "SUBSCRIPTION_ACTIVATED", true
                ))
                it.finish()
            }
        }

        return true
    }

    private fun finishWithResult(result : Boolean) {
        val returnIntent = Intent()
        // RESULT_OK is set even when result is false, so callers have to read the
        // SUBSCRIPTION_ACTIVATED extra to learn the outcome.
        returnIntent.putExtra("SUBSCRIPTION_ACTIVATED",result)
        activity?.setResult(Activity.RESULT_OK,returnIntent)
        activity?.finish()
    }

    override fun createPresenter(hostActivity: FragmentActivity): SubscriptionActions {
        // The application singleton supplies the one Kiwi SDK instance shared by the purchase
        // provider, the billing repository and the phone account repository.
        val standardsApplication = StandardsApplication.getInstance()
        val kiwiSdk = standardsApplication.kiwiSdk
        val kiwiPurchaseSbs = KiwiPurchaseSbsImpl.getInstance(
            StandardsApplication.getInstance(),
            kiwiSdk
        )
        val skuList = SkuProvider(hostActivity).getSkus()
        // toLong throws NumberFormatException when carrier_id is not a plain integer, and
        // presenter creation then fails.
        val carrierId = getString(StringResourceIds.carrier_id).toLong()

        val billingDataRepository = BillingDataRepository(kiwiSdk,
            kiwiPurchaseSbs,
            carrierId,
            skuList,
            provideBillingModule(),
            provideAuthModule())

        val sessionStore = SharedPrefsSessionStore(activity)
        val repository = createPhoneAccountUseCase(kiwiSdk)

        return SubscriptionPresenter(
            this, sessionStore, repository,
            IsSubscriptionActiveUseCase(
                billingDataRepository,
                BillingSettings,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        )
    }

    private fun createPhoneAccountUseCase(kiwiSdk: KiwiSDK) : AccountProfileInteractor {
        return AccountProfileInteractor(
            PhoneKiwiAccountRepository(kiwiSdk),
            Schedulers.io(),
            AndroidSchedulers.mainThread())
    }

    private fun withBannerActivity(action: (BillingBannerActivity) -> Unit) {
        val billingBannerActivity = activity

        // The smart cast hands action a typed activity. A detached fragment (null activity) or any
        // other host falls through to the log branch, and the action is dropped.
        if (billingBannerActivity is BillingBannerActivity) {
            action(billingBannerActivity)
        } else {
            // Typed as Any so the extension is used instead of Fragment.getTag()
            Log.e((this as Any).TAG, "Billing Banner Fragment should be placed on a BillingBannerActivity container")
        }
    }
}
