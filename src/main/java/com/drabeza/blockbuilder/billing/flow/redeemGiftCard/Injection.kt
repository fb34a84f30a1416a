/*
 * Wires up the redeem gift card screen. Each call builds a new RedeemGiftCardPresenter around the
 * given view, with a new RedeemGiftCardUseCase that wraps whatever
 * provideGiftCardBillingManagement returns.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard

import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.presenter.RedeemGiftCardPresenter
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.usecase.RedeemGiftCardUseCase
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view.RedeemGiftCardView
import com.drabeza.blockbuilder.billing.provideGiftCardBillingManagement

internal fun provideRedeemGiftCardPresenter(
    view: RedeemGiftCardView
) : RedeemGiftCardPresenter {

    return RedeemGiftCardPresenter(
        view = view,
        redeemGiftCardUseCase = provideRedeemGiftCardUseCase()
    )
}

internal fun provideRedeemGiftCardUseCase(): RedeemGiftCardUseCase {
    return RedeemGiftCardUseCase(giftCardBillingManagement = provideGiftCardBillingManagement())
}
