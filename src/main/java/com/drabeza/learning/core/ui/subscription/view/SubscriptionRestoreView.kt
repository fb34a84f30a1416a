/*
 * Subscription screen surface. It combines the subscribe/restore and activation view contracts
 * with a login prompt, setup, loading, and the subscribe and restore dialogs and results.
 */
package com.drabeza.learning.core.ui.subscription.view

import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.ActivationView
import com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestoreView

interface SubscriptionRestoreView : SubscribeRestoreView, ActivationView {

    fun showLoginPrompt()

    fun initialize()

    fun showSubscribeResult()

    fun showSubscribeDialog()

    fun showRestoreDialog()

    fun showRestoreResult()

    fun showLoading()
}
