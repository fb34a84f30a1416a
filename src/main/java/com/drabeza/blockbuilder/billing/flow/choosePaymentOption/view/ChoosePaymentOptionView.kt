/*
 * Contract the presenter uses to show payment buttons, attach their listeners and move on to the
 * chosen payment screen.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view

interface ChoosePaymentOptionView {
    fun displayCarrierBillingButton()
    fun navigateToChooseCarrierPlanScreen()
    fun navigateToChooseGooglePlayPlanScreen()
    fun navigateToRedeemGiftCardScreen()
    fun displayGiftCardButton()
    fun displayGooglePlayButton()
    fun initializeListeners()
}
