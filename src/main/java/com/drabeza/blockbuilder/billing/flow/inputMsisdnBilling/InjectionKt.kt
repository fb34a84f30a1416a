/*
 * Builds a new InputMsisdnBillingPresenter for the given view on each call, pairing it with the
 * carrier use case returned by provideBillingCarrierUseCase.
 */
package com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling

import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.provideBillingCarrierUseCase
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.presenter.InputMsisdnBillingPresenter
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view.InputMsisdnBillingView

fun injectInputMsisdnBillingPresenter(view: InputMsisdnBillingView) =
    InputMsisdnBillingPresenter(
        view,
        provideBillingCarrierUseCase()
    )
