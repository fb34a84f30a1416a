package com.drabeza.learning.core.home.impl

import rx.SingleSubscriber

/**
 * If a subscription is active, shows the subscribed state, otherwise optionally shows home
 */
internal class SubscriptionStatusSubscriber(
    private val presenter: DrawerPresenter,
    private val pushHome: Boolean
) : SingleSubscriber<Boolean>() {
    /**
     * If the subscription is inactive and pushHome is false, the view is left unchanged. Errors
     * also change nothing.
     */
    override fun onSuccess(value: Boolean) {
        if (value) {
            presenter.view.showSubscribedState()
        } else if (pushHome) {
            presenter.view.showHome()
        }
    }

    override fun onError(error: Throwable?) {
        //no-ops.
    }
}
