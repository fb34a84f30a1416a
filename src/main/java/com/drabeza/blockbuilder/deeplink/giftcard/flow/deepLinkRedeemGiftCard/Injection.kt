/*
 * Builds the deep-link gift card redeem presenter for the given view, with a redeem use case and
 * an auth module from their own provider functions.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.provideRedeemGiftCardUseCase
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.presenter.DeepLinkRedeemGiftCardPresenter
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view.DeepLinkRedeemGiftCardView

fun provideDeepLinkRedeemGiftCardPresenter(
  view: DeepLinkRedeemGiftCardView
): DeepLinkRedeemGiftCardPresenter {
  // Each call makes a new presenter.
  return DeepLinkRedeemGiftCardPresenter(
      view = view,
      redeemGiftCardUseCase = provideRedeemGiftCardUseCase(),
      authModule = provideAuthModule())
}
