/*
 * Wires the Google Play plan screen by hand. The use case wraps the billing management from
 * provideGooglePlayBillingManagement, and the presenter combines the given view with that use case
 * and the billing module.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan

import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.presenter.ChooseGooglePlayPlanPresenter
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.usecase.BillingGooglePlayUseCase
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view.ChooseGooglePlayPlanView
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.blockbuilder.billing.provideGooglePlayBillingManagement

fun provideBillingGooglePlayUseCase() = BillingGooglePlayUseCase(
    googlePlayBillingManagement = provideGooglePlayBillingManagement()
)

/**
 * Each call builds a new presenter and a new use case, so nothing is shared between screens.
 */
internal fun provideChooseGooglePlayPlanPresenter(view: ChooseGooglePlayPlanView) = ChooseGooglePlayPlanPresenter(
    view = view,
    billingGooglePlayUseCase = provideBillingGooglePlayUseCase(),
    billingModule = provideBillingModule()
)
