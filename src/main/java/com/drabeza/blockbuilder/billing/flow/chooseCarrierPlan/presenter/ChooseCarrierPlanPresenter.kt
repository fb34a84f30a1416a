/*
 * Drives the carrier plan selection screen. On initialization it loads SKU groups, filtered by the
 * user's number when the user signed in by number and pincode, and either shows them or shows a
 * no-SKU error. When a plan is clicked with the terms accepted, a user with a known number gets a
 * pincode requested and is sent to the pincode screen on success. Without a known number, the flow
 * moves to the number input screen. Both async loads subscribe observers that call back into this
 * presenter and are registered in its disposables.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationRenewPeriod
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanMonthlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanSemesterlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanTermsCheckClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanWeeklyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.analyticsEvents.ChooseCarrierPlanYearlyClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer.BillingLoadAvailableSkuGroupsObserver
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer.BillingRequestPincodeObserver
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view.ChooseCarrierPlanView
import com.drabeza.blockbuilder.billing.flow.usecase.BillingCarrierUseCase
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

class ChooseCarrierPlanPresenter(
        private val view: ChooseCarrierPlanView,
        private val billingModule: BillingModule,
        private val authModule: AuthModule,
        private val billingCarrierUseCase: BillingCarrierUseCase
) : BasePresenter(),
        BillingRequestPincodeObserver.OnNextHandler,
        BillingLoadAvailableSkuGroupsObserver.BillingLoadAvailableSkuGroupsListener {

    /**
     * Resolved once, on first access, by blocking on the auth module, and cached after that, so a
     * later change of the logged platform is not seen. Null means the user did not sign in by
     * number and pincode.
     */
    private val msisdn by lazy { getMsisdnOrNull() }

    /**
     * Set in onSkuGroupClick before the pincode request starts and read when its success arrives,
     * because that callback carries only the SKU.
     */
    private var selectedPlanRenewPeriodText = ""
    private var selectedPlanPriceText = ""

    private fun getMsisdnOrNull(): Long? {
        val authPlatform = authModule.fetchLoggedUserAuthPlatform().blockingGet()

        return if (authPlatform is AuthPlatform.MsisdnPincode) {
            authPlatform.msisdn
        } else {
            null
        }
    }

    private fun isUserMsisdnAvailable(): Boolean {
        return msisdn != null
    }

    private fun loadAvailableSkuGroupsForCarrier() {
        view.displayRequestingAvailableSkuGroupsLoading()

        // With a known number, the carrier-specific groups are requested. With a null msisdn,
        // every available group is loaded instead.
        val single = msisdn?.let { billingCarrierUseCase.getAvailableSkuGroupsForCarrier(it) }
                ?: billingCarrierUseCase.getAllAvailableSkuGroups()

        single.setupCommonSchedulers()
                .subscribe(BillingLoadAvailableSkuGroupsObserver(disposables, this))
    }

    private fun navigateToInputMsisdnScreen(group: BillingConfigurationSkuGroup, selectedPlanRenewPeriodText: String, selectedPlanPriceText: String) {
        view.navigateToInputMsisdnScreen(group, selectedPlanRenewPeriodText, selectedPlanPriceText)
    }

    private fun navigateToInputPincodeScreen(sku: BillingConfigurationSku, selectedPlanRenewPeriodText: String, selectedPlanPriceText: String) {
        // Does nothing when msisdn is null. It is only reached after a pincode request, which
        // needs a number.
        msisdn?.let {
            view.navigateToInputPincodeBillingScreen(sku, selectedPlanRenewPeriodText, selectedPlanPriceText, it)
        }
    }

    private fun requestPincodeAndNavigateToPincodeScreen(group: BillingConfigurationSkuGroup, msisdn: Long) {
        view.displayRequestingPincodeLoading()

        billingCarrierUseCase.requestPincode(msisdn, group).setupCommonSchedulers()
                .subscribe(BillingRequestPincodeObserver(disposables, this))
    }

    private fun trackSkuGroupClickAnalyticsEvent(renewPeriod: BillingConfigurationRenewPeriod?) {
        // Because the when is used as an expression, it must cover every renew period plus null,
        // so a new enum value will not compile until it is handled here. Null tracks nothing.
        return when (renewPeriod) {
            BillingConfigurationRenewPeriod.WEEKLY -> ChooseCarrierPlanWeeklyClickAnalyticsEvent().track()
            BillingConfigurationRenewPeriod.MONTHLY -> ChooseCarrierPlanMonthlyClickAnalyticsEvent().track()
            BillingConfigurationRenewPeriod.SEMESTERLY -> ChooseCarrierPlanSemesterlyClickAnalyticsEvent().track()
            BillingConfigurationRenewPeriod.YEARLY -> ChooseCarrierPlanYearlyClickAnalyticsEvent().track()
            null -> Unit
        }
    }

    // Events handlers

    fun onErrorGoBackClick() {
        view.goBack()
    }

    fun onInitialize() {
        view.initializeListeners()

        loadAvailableSkuGroupsForCarrier()
    }

    // BillingLoadAvailableSkuGroupsListener delegates

    override fun onLoadAvailableSkuGroupsError(e: Throwable) {
        // A load failure shows the same no-SKU error as an empty result.
        view.displayNoSkuForSelectedCarrierError()
    }

    override fun onNoSkuGroupsAvailable() {
        view.displayNoSkuForSelectedCarrierError()
    }

    // BillingRequestPincodeObserver delegates

    override fun onRequestPincodeError() {
        view.displayGeneralError()
    }

    override fun onRequestPincodeErrorVerifyingCarrier() {
        view.displayErrorVerifyingCarrier()
    }

    override fun onRequestPincodeNoNetwork() {
        view.displayNoNetworkError()
    }

    override fun onRequestPincodeNoSkuForSelectedCarrier() {
        view.displayNoSkuForSelectedCarrierError()
    }

    override fun onRequestPincodeSuccess(selectedSku: BillingConfigurationSku) {
        // Uses the texts saved when the plan was clicked.
        navigateToInputPincodeScreen(selectedSku, selectedPlanRenewPeriodText, selectedPlanPriceText)
    }

    fun onSkuGroupClick(
            skuGroup: BillingConfigurationSkuGroup,
            msisdnInputText: String?,
            isChecked: Boolean,
            renewPeriodText: String,
            priceText: String) {

        // The click is tracked before the terms check, so clicks rejected for unaccepted terms are
        // counted too.
        trackSkuGroupClickAnalyticsEvent(skuGroup.skuRenewPeriod)

        if (!isChecked) {
            view.displayShouldAcceptTermsError()
            return
        }

        this.selectedPlanRenewPeriodText = renewPeriodText
        this.selectedPlanPriceText = priceText

        // With a known number, SMS listening starts before the pincode is requested. Otherwise,
        // the group and texts go to the number input screen.
        if (isUserMsisdnAvailable()) {
            msisdn?.let {
                view.startListeningForValidationSms()
                requestPincodeAndNavigateToPincodeScreen(skuGroup, it)
            }
        } else {
            navigateToInputMsisdnScreen(skuGroup, renewPeriodText, priceText)
        }
    }

    // BillingLoadAvailableSkuGroupsObserver delegates

    override fun onSkuGroupsLoaded(availableSkuGroups: List<BillingConfigurationSkuGroup>) {
        // Counts SKUs across all groups, treating a null skus list as empty. For example, groups
        // holding null and [a, b] give 2, while null and [] give 0, which is reported as no SKUs
        // even though the group list was not empty.
        val size = availableSkuGroups
            .map { it.skus ?: emptyList() }
            .flatten()
            .size

        if (size == 0) {
            onNoSkuGroupsAvailable()
        } else {
            view.displayContentLayout()
            // Plan color, layout direction and item padding come from billingModule.sbs and are
            // passed through unchanged.
            view.displayInitializationInfo(
                    availableSkuGroups,
                    billingModule.sbs.isCarrierBillingPlanColorEnabled,
                    billingModule.sbs.carrierBillingPlanDirection,
                    billingModule.sbs.carrierBillingListItemPadding
            )
        }
    }

    fun onTermsCheckClick() {
        // Only tracks analytics. The checkbox state itself is read in onSkuGroupClick.
        ChooseCarrierPlanTermsCheckClickAnalyticsEvent().track()
    }

    fun openFaqPage() {
        view.openUrl(billingModule.faqUrl)
    }
}
