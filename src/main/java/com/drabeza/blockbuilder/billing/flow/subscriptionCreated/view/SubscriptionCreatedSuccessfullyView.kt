package com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view

/**
 * The view layer of the last stage of the billing flow.
 */
interface SubscriptionCreatedSuccessfullyView {

    fun finishSubscriptionFlow()

    fun initializeListeners()

    fun hideKeyboard()
}
