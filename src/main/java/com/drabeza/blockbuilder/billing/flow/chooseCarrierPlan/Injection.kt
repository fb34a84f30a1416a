/*
 * Wires the carrier-plan screen by hand with plain factory functions. Each call builds a fresh use
 * case and presenter. Shared billing, subscription and auth pieces come from the other provide
 * functions.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.presenter.ChooseCarrierPlanPresenter
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view.ChooseCarrierPlanView
import com.drabeza.blockbuilder.billing.flow.usecase.BillingCarrierUseCase
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.blockbuilder.billing.provideSbsBillingManagement
import com.drabeza.blockbuilder.billing.provideSubscriptionManagement

/**
 * Returns a new use case on every call and caches nothing here.
 */
fun provideBillingCarrierUseCase(): BillingCarrierUseCase {
    return BillingCarrierUseCase(
        provideSbsBillingManagement(),
        provideSubscriptionManagement()
    )
}

/**
 * The caller passes in the view, so each presenter built here is bound to the view it was given.
 */
fun provideChooseCarrierPlanPresenter(
    view: ChooseCarrierPlanView
): ChooseCarrierPlanPresenter {
    return ChooseCarrierPlanPresenter(
        view,
        provideBillingModule(),
        provideAuthModule(),
        provideBillingCarrierUseCase()
    )
}
