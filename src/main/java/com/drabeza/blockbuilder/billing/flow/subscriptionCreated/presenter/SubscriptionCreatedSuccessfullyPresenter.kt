/*
 * Reacts to the success screen's two events: initialization asks the view to wire listeners and
 * hide the keyboard, and a continue tap tracks a click event then asks the view to end the flow.
 */
package com.drabeza.blockbuilder.billing.flow.subscriptionCreated.presenter

import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.analyticsEvents.SubscriptionCreatedSuccessfullyStartClickAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view.SubscriptionCreatedSuccessfullyView
import com.drabeza.blockbuilder.flow.BasePresenter

class SubscriptionCreatedSuccessfullyPresenter(private val view: SubscriptionCreatedSuccessfullyView) : BasePresenter() {

    fun onContinueClick() {
        SubscriptionCreatedSuccessfullyStartClickAnalyticsEvent().track()
        view.finishSubscriptionFlow()
    }

    fun onInitialize() {
        // Listeners are attached here, so continue taps reach onContinueClick only after
        // onInitialize has run.
        view.initializeListeners()

        view.hideKeyboard()
    }

}
