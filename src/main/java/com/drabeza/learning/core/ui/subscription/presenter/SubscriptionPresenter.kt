/*
 * Handles the subscribe and restore buttons on the subscription screen. A logged-in user sees the
 * matching dialog and then the result straight away. Otherwise mode records which button was
 * pressed and a login prompt appears. Later, loadAccountProfile lets AccountProfileSubscriber save
 * the account id and show the result for the recorded mode. checkAnySubscription separately asks
 * whether any subscription is active.
 */
package com.drabeza.learning.core.ui.subscription.presenter

import android.os.Bundle
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.ui.subscription.view.SubscriptionActions
import com.drabeza.learning.core.ui.subscription.view.SubscriptionRestoreView

class SubscriptionPresenter(
        val view: SubscriptionRestoreView,
        internal val sessionUser: SessionStore,
        private val fetchAccountProfileInteractor: AccountProfileInteractor,
        private val isAnySubscriptionActiveInteractor: IsSubscriptionActiveUseCase
) : BasePresenter2(), SubscriptionActions {

    // Remembers which action started the login flow
    internal var mode = SubscribeMode.SUBSCRIBE

    internal enum class SubscribeMode {
        SUBSCRIBE,
        RESTORE
    }

    /**
     * Each call adds a new request; nothing here prevents repeated checks.
     */
    override fun checkAnySubscription() {
        subscriptions.add(isAnySubscriptionActiveInteractor.checkSubscriptionActive(
                ActiveSubscriptionSubscriber(this)))
    }

    override fun loadAccountProfile() {
        subscriptions.add(fetchAccountProfileInteractor.loadProfile(
                AccountProfileSubscriber(this)))
    }

    override fun onRestoreClick() {
        if (sessionUser.isLoggedIn()) {
            view.showRestoreDialog()
            view.showRestoreResult()
        } else {
            // Set before the prompt so that the profile subscriber later shows the restore result
            // instead of the subscribe one.
            mode = SubscribeMode.RESTORE
            view.showLoginPrompt()
        }
    }

    override fun onSubscribeClick() {
        if (sessionUser.isLoggedIn()) {
            view.showSubscribeDialog()
            view.showSubscribeResult()
        } else {
            mode = SubscribeMode.SUBSCRIBE
            view.showLoginPrompt()
        }
    }

    override fun onActivityCreated(state: Bundle?) {
        // Only view setup runs here; no data load starts when the activity is created.
        view.initialize()
    }
}
