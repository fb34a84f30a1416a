/*
 * Screen calls the redeem presenter makes: messages, loading, confirm button state, listener
 * setup, and finishing on success or auth error.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view

interface DeepLinkRedeemGiftCardView {

  fun displayMustAcceptTermsMessage()

  fun displayInvalidGiftCardMessage()

  fun displayErrorValidatingGiftCard()

  fun finishWithAuthError()

  fun showLoading()

  fun hideLoading()

  fun finishWithSuccess()

  fun disableConfirmButton()

  fun enableConfirmButton()

  fun initializeListeners()
}
