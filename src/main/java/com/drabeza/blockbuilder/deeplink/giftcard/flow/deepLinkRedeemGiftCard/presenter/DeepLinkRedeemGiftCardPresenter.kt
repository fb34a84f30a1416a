/*
 * Drives the deep-link gift card redeem screen by checking terms and input, then login, then
 * running the redeem use case and passing the outcome to the view. The view calls in through
 * onInitialize, onGiftCardTextChanged and onConfirmClick. The redeem subscription goes into the
 * base presenter's disposables.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents.RedeemGiftCardConfirmClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents.RedeemGiftCardErrorAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.usecase.RedeemGiftCardUseCase
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view.DeepLinkRedeemGiftCardView
import com.drabeza.blockbuilder.flow.BasePresenter

class DeepLinkRedeemGiftCardPresenter(
  private val view: DeepLinkRedeemGiftCardView,
  private val redeemGiftCardUseCase: RedeemGiftCardUseCase,
  private val authModule: AuthModule,
) : BasePresenter() {

  private var giftCard: String = ""

  private fun onErrorRedeemingGiftCard(err: Throwable) {
    RedeemGiftCardErrorAnalyticsEvent().track()
    view.hideLoading()
    view.displayErrorValidatingGiftCard()
  }

  private fun onGiftCardRedeemed() {
    view.hideLoading()
    view.finishWithSuccess()
  }

  /**
   * Checks run in order: terms, then empty text, then login. The first failure shows its message
   * and stops, so an empty code with unaccepted terms only shows the terms message. The click
   * event is tracked before any check.
   */
  fun onConfirmClick(giftCardText: String, acceptedTerms: Boolean) {
    this.giftCard = giftCardText
    RedeemGiftCardConfirmClickAnalyticsEvent().track()
    if (!acceptedTerms) {
      view.displayMustAcceptTermsMessage()
      return
    }

    if (giftCardText.isEmpty()) {
      view.displayInvalidGiftCardMessage()
      return
    }

    // blockingGet holds the calling thread until the login answer arrives.
    val isNotLogged = authModule.isUserNotLogged().blockingGet()
    if (isNotLogged) {
      view.finishWithAuthError()
      return
    }

    view.showLoading()
    disposables.add(redeemGiftCardUseCase
        .execute(giftCardText)
        .setupCommonSchedulers()
        .subscribe(
            ::onGiftCardRedeemed,
            ::onErrorRedeemingGiftCard))
  }

  fun onGiftCardTextChanged(text: String) {
    if (text.isBlank()) {
      view.disableConfirmButton()
    } else {
      view.enableConfirmButton()
    }
  }

  /**
   * If terms were already accepted, confirmation runs at once with the given text.
   */
  fun onInitialize(acceptedTerms: Boolean, giftCardText: String) {
    view.initializeListeners()

    if (acceptedTerms) {
      onConfirmClick(giftCardText, true)
    }
  }
}
