/*
 * Drives the payment option screen. On start, it asks the view to reveal one button for each
 * billing platform the billing module lists, and then to attach click listeners. Each click
 * handler tracks its own analytics event and then tells the view to navigate to the matching
 * payment flow. The presenter reaches the screen only through the view interface.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.presenter

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.domain.entities.InternalBillingPlatform
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents.ChoosePaymentOptionScreenCarrierClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents.ChoosePaymentOptionScreenGiftCardClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents.ChoosePaymentOptionScreenStoreClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view.ChoosePaymentOptionView
import com.drabeza.blockbuilder.flow.BasePresenter

internal class ChoosePaymentOptionPresenter(private val view: ChoosePaymentOptionView, private val billingModule: BillingModule) :
    BasePresenter() {

    fun onInitialize() {
        // Only the three platform subtypes below reveal a button, and an empty list reveals none.
        billingModule.availableBillingPlatforms.forEach {
            when (it) {
                is InternalBillingPlatform.GooglePlay ->
                    view.displayGooglePlayButton()
                is InternalBillingPlatform.CarrierBilling ->
                    view.displayCarrierBillingButton()
                is InternalBillingPlatform.GiftCard ->
                    view.displayGiftCardButton()
            }
        }
        // Listeners are attached after the buttons are revealed, once for each onInitialize call.
        view.initializeListeners()
    }

    fun onGooglePlayClick(buttonText: String) {
        // Tracking comes first, before the view hands control to the next screen.
        ChoosePaymentOptionScreenStoreClickAnalyticsEvent().track()
        view.navigateToChooseGooglePlayPlanScreen()
    }

    fun onCarrierClick(buttonText: String) {
        ChoosePaymentOptionScreenCarrierClickAnalyticsEvent().track()
        view.navigateToChooseCarrierPlanScreen()
    }

    fun onGiftCardClick(buttonText: String) {
        ChoosePaymentOptionScreenGiftCardClickAnalyticsEvent().track()
        view.navigateToRedeemGiftCardScreen()
    }
}
