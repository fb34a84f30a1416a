/*
 * Android fragment that renders the payment option screen and forwards its clicks to the
 * presenter. The presenter tells the fragment which buttons to show and when to attach their
 * listeners. Each click goes back to the presenter, which then calls one of the navigate methods.
 * Each navigate method puts a BillingFragment.Navigation value in an intent under "NEXT_SCREEN"
 * and passes that intent to notifyFinishedState.
 */
package com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.presenter.ChoosePaymentOptionPresenter
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.provideChoosePaymentOptionPresenter
import com.drabeza.learning.core.input.show

/**
 * Screen listing all the allowed billing platforms. When a specific one is selected, the flow
 * navigates to another screen to go through the respective billing process.
 */
class ChoosePaymentOptionFragment : BillingTrackingStageFragment(), ChoosePaymentOptionView {

    override val analyticsScreenName: String = "subscribe"

    override fun getLayoutResId(): Int = R.layout.choose_payment_option_stage_skin

    /**
     * Lazy, so the presenter is built on first access, which is onActivityCreated in the normal
     * lifecycle; the fragment passes itself as the view.
     */
    private val presenter: ChoosePaymentOptionPresenter by lazy {
        provideChoosePaymentOptionPresenter(this)
    }

    /**
     * view!! throws if the fragment's view has not been created or is already gone; a missing
     * button id is skipped by the safe call.
     */
    override fun displayGooglePlayButton() {
        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_google_play_button)
            ?.show()
    }

    override fun displayCarrierBillingButton() {
        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_carrier)
            ?.show()
    }

    override fun displayGiftCardButton() {
        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_giftcard)
            ?.show()
    }

    /**
     * Each listener passes the button's localized label string to the presenter along with the
     * click.
     */
    override fun initializeListeners() {
        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_google_play_button)
            ?.setOnClickListener {
                presenter.onGooglePlayClick(getString(R.string.choose_payment_option_subscribe_with_google_play))

            }

        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_carrier)
            ?.setOnClickListener {
                presenter.onCarrierClick(getString(R.string.choose_payment_option_subscribe_with_carrier))
            }

        view!!.findViewById<TextView>(R.id.choose_payment_subscribe_with_giftcard)
            ?.setOnClickListener {
                presenter.onGiftCardClick(getString(R.string.choose_payment_option_subscribe_with_gift_card))
            }
    }

    override fun navigateToRedeemGiftCardScreen() {
        // The chosen next screen travels as the "NEXT_SCREEN" extra; the other two navigate
        // methods differ only in the Navigation value.
        val resultIntent = Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.REDEEM_GIFT_CARD)
        notifyFinishedState(resultIntent)
    }

    override fun navigateToChooseCarrierPlanScreen() {
        val resultIntent = Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.CARRIER_SCREEN)
        notifyFinishedState(resultIntent)
    }

    override fun navigateToChooseGooglePlayPlanScreen() {
        val resultIntent = Intent().putExtra("NEXT_SCREEN", BillingFragment.Navigation.GOOGLE_PLAY_SCREEN)
        notifyFinishedState(resultIntent)
    }

    /**
     * The fragment's view exists by this callback, so the presenter's display and listener calls
     * can find the buttons.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions held through BasePresenter are released here; if the presenter was never
        // used, this access creates it first.
        presenter.releaseSubscriptions()
    }

    companion object {

        fun newInstance(): ChoosePaymentOptionFragment {
            return ChoosePaymentOptionFragment()
        }
    }
}
