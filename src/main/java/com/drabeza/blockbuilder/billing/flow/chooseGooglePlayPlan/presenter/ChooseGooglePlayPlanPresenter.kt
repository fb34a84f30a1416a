/*
 * Drives the Google Play plan picker screen. onInitialize fills the view from BillingModule
 * configuration. onGooglePlayPlanClick tracks the click, checks the terms, shows loading and
 * starts the purchase through BillingGooglePlayUseCase. The presenter is also the OnNextHandler of
 * the GooglePlaySubscriptionObserver it creates, so results come back through
 * onGooglePlaySubscriptionSuccess or onGooglePlaySubscriptionError. The subscription is added to
 * the disposables inherited from BasePresenter.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.presenter

import android.app.Activity
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationRenewPeriod
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanMonthlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanSemesterlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanTermsCheckClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanWeeklyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanYearlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.observer.GooglePlaySubscriptionObserver
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.usecase.BillingGooglePlayUseCase
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view.ChooseGooglePlayPlanView
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

internal class ChooseGooglePlayPlanPresenter(
    private val view: ChooseGooglePlayPlanView,
    private val billingGooglePlayUseCase: BillingGooglePlayUseCase,
    private val billingModule: BillingModule
) : BasePresenter(),
    GooglePlaySubscriptionObserver.OnNextHandler {

    /**
     * A null period sends no event; each of the four listed periods sends its own click event.
     */
    private fun trackGooglePlayPlanClickAnalyticsEvent(period: BillingConfigurationRenewPeriod?) {
        period?.let {
            when (it) {
                BillingConfigurationRenewPeriod.WEEKLY -> {
                    ChooseGooglePlayPlanWeeklyClickAnalyticsEvent().track()
                }

                BillingConfigurationRenewPeriod.MONTHLY -> {
                    ChooseGooglePlayPlanMonthlyClickAnalyticsEvent().track()
                }

                BillingConfigurationRenewPeriod.SEMESTERLY -> {
                    ChooseGooglePlayPlanSemesterlyClickAnalyticsEvent().track()
                }

                BillingConfigurationRenewPeriod.YEARLY -> {
                    ChooseGooglePlayPlanYearlyClickAnalyticsEvent().track()
                }
            }
        }
    }

    fun onGooglePlayPlanClick(
        planIndex: Int,
        planName: String,
        activity: Activity,
        areTermsAccepted: Boolean,
        period: BillingConfigurationRenewPeriod?
    ) {
        // Tracking runs before the terms check, so a click made without accepted terms is still
        // counted.
        trackGooglePlayPlanClickAnalyticsEvent(period)

        // Returning here means no loading indicator is shown and no purchase flow is started.
        if (!areTermsAccepted) {
            view.displayShouldAcceptTermsError()
            return
        }

        // On failure this indicator is cleared by onGooglePlaySubscriptionError; on success the
        // view navigates away instead.
        view.showLoading()

        // planIndex is the only plan identifier handed to the use case. The observer receives the
        // presenter's disposables and this presenter as its handler, so the outcome lands in one
        // of the two overrides below.
        billingGooglePlayUseCase
            .launchSubscriptionPurchaseFlow(
                activity,
                planIndex
            )
            .setupCommonSchedulers()
            .subscribe(
                GooglePlaySubscriptionObserver(
                    pendingDisposables = disposables,
                    onNextHandler = this
                )
            )
    }

    /**
     * Only the loading indicator is cleared; for an Error response the message is only logged by
     * the observer, not shown here.
     */
    override fun onGooglePlaySubscriptionError() {
        view.hideLoading()
    }

    override fun onGooglePlaySubscriptionSuccess() {
        view.navigateToSuccessScreen()
    }

    /**
     * A missing googlePlaySubscriptionConfig yields an empty plan list instead of null.
     * termsRequired is taken from isGooglePlayPlanColorEnabled as it stands.
     */
    fun onInitialize() {
        view.hideLoading()
        view.initializeListeners()

        view.displayInitializationInfo(
            googlePlayPlans = billingModule.googlePlaySubscriptionConfig?.plans ?: listOf(),
            termsRequired = billingModule.googlePlay.isGooglePlayPlanColorEnabled,
            listDirection = billingModule.googlePlay.googlePlayPlanDirection,
            listPaddingDp = billingModule.googlePlay.googlePlayListItemPadding
        )
    }

    fun onTermsClick() {
        ChooseGooglePlayPlanTermsCheckClickAnalyticsEvent().track()
    }

    fun openFaqPage() {
        view.openUrl(billingModule.faqUrl)
    }
}
