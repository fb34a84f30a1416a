/*
 * Drives the gift card redemption screen. The confirm button is enabled as text is typed, and
 * terms and input are checked when it is tapped. Valid input goes to the use case with the shared
 * scheduler setup. Loading is shown before the request and hidden on both success and error. The
 * subscription is held in the inherited disposables set.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.presenter

import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents.RedeemGiftCardConfirmClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.analyticsEvents.RedeemGiftCardErrorAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.usecase.RedeemGiftCardUseCase
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view.RedeemGiftCardView
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

class RedeemGiftCardPresenter(
        private val view: RedeemGiftCardView,
        private val redeemGiftCardUseCase: RedeemGiftCardUseCase
) : BasePresenter() {

    private fun onErrorRedeemingGiftCard(error: Throwable) {
        RedeemGiftCardErrorAnalyticsEvent().track()

        view.hideLoading()
        view.displayErrorValidatingGiftCard()
    }

    private fun onGiftCardRedeemed() {
        view.hideLoading()
        view.finishWithSuccess()
    }

    fun onConfirmClick(
            giftCardText: String,
            termsAccepted: Boolean
    ) {

        // The click is tracked before validation, so taps rejected for terms or empty text still
        // count.
        RedeemGiftCardConfirmClickAnalyticsEvent().track()

        // Terms are checked first: with terms unaccepted and empty text, only the terms message
        // shows.
        when {
            !termsAccepted -> view.displayMustAcceptTermsMessage()

            giftCardText.isEmpty() -> view.displayInvalidGiftCardMessage()

            else -> {
                view.showLoading()

                val disposable = redeemGiftCardUseCase
                        .execute(giftCardText)
                        .setupCommonSchedulers()
                        .subscribe(
                                { onGiftCardRedeemed() },
                                { throwable -> onErrorRedeemingGiftCard(throwable) }
                        )

                disposables.add(disposable)
            }
        }
    }

    fun onGiftCardTextChanged(text: String) {
        // Uses isBlank, unlike the isEmpty check on confirm, so whitespace-only text disables the
        // button here.
        if (text.isBlank()) {
            view.disableConfirmButton()
        } else {
            view.enableConfirmButton()
        }
    }

    fun onInitialize() {
        view.initializeListeners()
    }

}
