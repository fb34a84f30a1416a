/*
 * Shows the stage after a deep-link gift card is redeemed, reusing the subscription-created
 * presenter with this fragment as its view. The presenter is built lazily, started in
 * onActivityCreated, and has its subscriptions released in onDestroy. The continue button forwards
 * clicks to it. Finishing reports a finished state whose NEXT_SCREEN extra is
 * DeepLinkGiftCardFragment.Navigation.NULL.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.presenter.SubscriptionCreatedSuccessfullyPresenter
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.provideSubscriptionCreatedSuccessfullyPresenter
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view.SubscriptionCreatedSuccessfullyView
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardFragment
import com.drabeza.blockbuilder.deeplink.giftcard.flow.R

class DeepLinkGiftCardSuccessfullyRedeemedFragment : BillingTrackingStageFragment(),
                                                     SubscriptionCreatedSuccessfullyView {

  /**
   * Built on first access, with this fragment passed as its view.
   */
  private val presenter: SubscriptionCreatedSuccessfullyPresenter by lazy { provideSubscriptionCreatedSuccessfullyPresenter(view = this) }

  /**
   * Reads the current view, so this is null while no view exists.
   */
  private val continueButton get() = view?.findViewById<View>(R.id.subscription_created_continue)

  companion object {
    fun newInstance() =
        DeepLinkGiftCardSuccessfullyRedeemedFragment()
  }
  override val analyticsScreenName: String = "deeplink_gifcard_redeem_success"

  override fun finishSubscriptionFlow() {
    notifyFinishedState(Intent().putExtra(
        "NEXT_SCREEN",
        DeepLinkGiftCardFragment.Navigation.NULL))
  }

  override fun getLayoutResId(): Int = R.layout.deep_link_gift_card_successfully_redeemed_stage_skin

  override fun initializeListeners() {
    // The safe call sets no listener when no view exists, so this only takes effect once the
    // layout is inflated.
    continueButton?.setOnClickListener { presenter.onContinueClick() }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    presenter.onInitialize()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.releaseSubscriptions()
  }

}
