/*
 * Builds the success-screen presenter around the view passed in, so the fragment gets its
 * presenter from this function instead of constructing it itself.
 */
package com.drabeza.blockbuilder.billing.flow.subscriptionCreated

import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.presenter.SubscriptionCreatedSuccessfullyPresenter
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view.SubscriptionCreatedSuccessfullyView

fun provideSubscriptionCreatedSuccessfullyPresenter(view: SubscriptionCreatedSuccessfullyView): SubscriptionCreatedSuccessfullyPresenter =
    SubscriptionCreatedSuccessfullyPresenter(view)
