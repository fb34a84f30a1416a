/*
 * Lists the commands a presenter sends to the gift-card screen: loading state, confirm-button
 * state, messages, completion and listener setup.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view

interface RedeemGiftCardView {

    fun showLoading()

    fun hideLoading()

    fun displayInvalidGiftCardMessage()

    fun displayErrorValidatingGiftCard()

    fun disableConfirmButton()

    fun enableConfirmButton()

    fun displayMustAcceptTermsMessage()

    fun finishWithSuccess()

    fun initializeListeners()


}
