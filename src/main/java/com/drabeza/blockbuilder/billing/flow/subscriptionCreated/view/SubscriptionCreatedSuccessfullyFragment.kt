/*
 * Shows the subscription-success screen and forwards its events to a lazily built presenter. Once
 * the activity is created, the presenter asks this fragment to attach the continue listener and
 * hide the keyboard. A continue tap then reports a finished state whose next screen is NULL.
 * Presenter subscriptions are released on destroy.
 */
package com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.provideSubscriptionCreatedSuccessfullyPresenter
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.presenter.SubscriptionCreatedSuccessfullyPresenter

class SubscriptionCreatedSuccessfullyFragment : BillingTrackingStageFragment(),
    SubscriptionCreatedSuccessfullyView {

    /**
     * Built on first use, normally from onActivityCreated, with this fragment passed in as the
     * view.
     */
    private val presenter: SubscriptionCreatedSuccessfullyPresenter by lazy { provideSubscriptionCreatedSuccessfullyPresenter(this) }

    /**
     * Reads the current view, so this is null while no view exists.
     */
    private val continueButton get() = view?.findViewById<View>(R.id.subscription_created_continue)

    override val analyticsScreenName: String = "subscribe_success"

    override fun finishSubscriptionFlow() {
        // The NULL navigation value under NEXT_SCREEN is what the finished-state intent carries as
        // its next screen.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.NULL))
    }

    override fun getLayoutResId() =
        R.layout.subscription_created_successfully_stage_skin

    override fun initializeListeners() {
        // If no view exists yet, the safe call skips wiring and the button gets no listener.
        continueButton?.setOnClickListener { presenter.onContinueClick() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super, so the fragment's view exists when the presenter asks for listeners to
        // be attached.
        presenter.onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.releaseSubscriptions()
    }

    companion object {
        fun newInstance() = SubscriptionCreatedSuccessfullyFragment()
    }
}
