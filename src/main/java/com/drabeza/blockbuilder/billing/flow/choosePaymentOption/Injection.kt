/*
 * Builds the payment option presenter for a given view, pairing it with the billing module
 * returned by provideBillingModule.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption

import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.presenter.ChoosePaymentOptionPresenter
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view.ChoosePaymentOptionView
import com.drabeza.blockbuilder.billing.provideBillingModule

internal fun provideChoosePaymentOptionPresenter(view: ChoosePaymentOptionView) =
    ChoosePaymentOptionPresenter(view, provideBillingModule())
