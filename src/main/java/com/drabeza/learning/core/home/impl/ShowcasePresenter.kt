/*
 * Loads the home showcase through ShowcaseUseCase. It passes a ShowcaseSubscriber that renders
 * into HomeView, once when the activity is created and again on each refresh. A reported failure
 * shows a retry option.
 */
package com.drabeza.learning.core.home.impl

import android.os.Bundle
import com.drabeza.learning.core.billing.repository.Msisdn
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithPincodeUseCase
import com.drabeza.learning.core.home.HomeView
import com.drabeza.learning.core.home.ShowcaseView
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.showcase.presenter.ShowcaseSubscriber
import com.drabeza.learning.core.showcase.usecase.ShowcaseUseCase

/**
 * Presenter used on [ShowcaseView]
 */
class ShowcasePresenter(
    private val view: HomeView,
    private val showcaseObservableInteractor: ShowcaseUseCase,
    private val categoryInteractor: Msisdn?,
    private val restoreWithAuthenticationInteractor: RestoreSubscriptionUseCase,
    private val restoreWithPincodeInteractor: RestoreWithPincodeUseCase,
    private val activateSubscriptionLocallyInteractor: BillingActivateSubscriptionUseCase
) : ShowcaseView, BasePresenter2() {

    /**
     * Each call adds a new subscription, and earlier ones are not cancelled here.
     */
    private fun loadShowcase() {
        subscriptions.add(showcaseObservableInteractor.subscribe(ShowcaseSubscriber(view)))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view is initialized and shown before the load starts, so results arrive at a
        // prepared screen.
        view.initialize()
        view.showContent()

        loadShowcase()
    }

    override fun refreshShowcase() {
        loadShowcase()
    }

    /**
     * Only shows retry. The showcase reloads when refreshShowcase is called.
     */
    override fun onShowcaseError() {
        view.showRetry()
    }
}
