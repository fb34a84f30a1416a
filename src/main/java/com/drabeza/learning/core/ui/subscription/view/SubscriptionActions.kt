/*
 * Presenter contract for the subscription screen: subscribe and restore clicks, profile loading
 * and the active-subscription check.
 */
package com.drabeza.learning.core.ui.subscription.view

import com.drabeza.learning.core.view.Presenter

interface SubscriptionActions: Presenter {

    fun onRestoreClick()

    fun onSubscribeClick()

    fun loadAccountProfile()

    fun checkAnySubscription()
}
