/*
 * Contract a presenter uses to drive the plan screen: show plans, report unaccepted terms, set up
 * listeners, navigate to success, open URLs and switch the loading state.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySkuPlan
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection

internal interface ChooseGooglePlayPlanView {

    fun displayInitializationInfo(googlePlayPlans: List<BillingConfigurationGooglePlaySkuPlan>,
        termsRequired: Boolean, listDirection: PlanListDirection, listPaddingDp: Float)

    fun displayShouldAcceptTermsError()

    fun initializeListeners()

    fun navigateToSuccessScreen()

    /**
     * Takes a nullable URL; the implementation decides what to do when it is null or empty.
     */
    fun openUrl(url: String?)

    fun showLoading()

    fun hideLoading()
}
