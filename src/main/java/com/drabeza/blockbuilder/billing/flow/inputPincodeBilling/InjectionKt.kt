/*
 * Creates the pincode-step presenter for a view, wiring in the auth module and the carrier use
 * case from their provider functions. Because the function is internal, only code in the same
 * module can call it.
 */
package com.drabeza.blockbuilder.billing.flow.inputPincodeBilling

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.provideBillingCarrierUseCase
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.presenter.InputPincodeBillingPresenter
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view.InputPincodeBillingView

internal fun provideInputPincodeBillingPresenter(view: InputPincodeBillingView) =
    InputPincodeBillingPresenter(
        view,
        provideAuthModule(),
        provideBillingCarrierUseCase()
    )
