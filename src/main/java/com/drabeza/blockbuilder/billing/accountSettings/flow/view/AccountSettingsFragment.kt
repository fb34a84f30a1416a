/*
 * Android fragment that renders the account settings screen as the AccountSettingsView the
 * presenter drives. The presenter is created lazily with this fragment as its view, started in
 * onActivityCreated and released in onDestroy. In between, it calls showLoading, then
 * displayAccountInfo and hideLoading, which toggle the content scroll view and progress bar and
 * fill in the phone and subscription texts.
 */
package com.drabeza.blockbuilder.billing.accountSettings.flow.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.billing.accountSettings.flow.provideAccountSettingsPresenter
import com.drabeza.blockbuilder.billing.accountSettings.flow.presenter.AccountSettingsPresenter
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R

import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

import java.text.SimpleDateFormat
import java.util.Locale

class AccountSettingsFragment : BillingTrackingStageFragment(), AccountSettingsView {

  companion object {
    const val DATE_FORMAT_STRING = "dd/MM/yyyy"

    fun newInstance() = AccountSettingsFragment()

  }

  override fun getLayoutResId(): Int = R.layout.profile_account_stage_skin

  private val presenter: AccountSettingsPresenter by lazy { provideAccountSettingsPresenter(this) }

  /**
   * The presenter starts only here, after the fragment's view exists. showLoading calls
   * findViewById on view without a null check.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    presenter.onInitialize()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.releaseSubscriptions()
  }

  override fun showLoading() {
    // requireView throws IllegalStateException if there is no view, unlike hideLoading and
    // displayAccountInfo, which use view?. and do nothing when the view is gone.
    this@AccountSettingsFragment.requireView().findViewById<ScrollView>(R.id.account_settings_content)?.hide()
    this@AccountSettingsFragment.requireView().findViewById<ProgressBar>(R.id.account_settings_loading)?.show()
  }

  override fun hideLoading() {
    this@AccountSettingsFragment.view?.findViewById<ScrollView>(R.id.account_settings_content)?.show()
    this@AccountSettingsFragment.view?.findViewById<ProgressBar>(R.id.account_settings_loading)?.hide()
  }

  override fun displayAccountInfo(
    authCredentialInfo: AuthCredentialInfo,
    subscriptionInfo: FetchActiveSubscriptionInfoResponse,
    isAnySubscriptionActive: Boolean
  ) {
    // The subscription section is collapsed with GONE, not INVISIBLE, so it takes no space when no
    // subscription is active.
    this@AccountSettingsFragment.view?.findViewById<LinearLayout>(R.id.subscription_section)?.visibility =
      if (isAnySubscriptionActive) View.VISIBLE else View.GONE

    // The phone number is filled in only for phone-and-pincode logins; for other platforms the
    // text view keeps its layout content.
    if (authCredentialInfo.authPlatform is AuthPlatform.MsisdnPincode) {
      this@AccountSettingsFragment.view?.findViewById<TextView>(R.id.profile_user_phone)?.text =
        authCredentialInfo.msisdn.toString()
    }

    // Both checks are needed: the found variant smart-casts subscriptionInfo so its details can be
    // read, while the flag comes from a separate request.
    if (isAnySubscriptionActive && subscriptionInfo is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound) {
      updateUiForActiveSubscription(subscriptionInfo)
    }
  }

  private fun updateUiForActiveSubscription(activeSubscriptionInfoResponse: FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound) {

    val subscriptionTemplateText = activity?.getString(R.string.account_settings_subscription_text)
      ?: activity?.getString(R.string.account_settings_not_possible_to_get_subscription_info)!!

    val simpleDateFormat = SimpleDateFormat(DATE_FORMAT_STRING, Locale.getDefault())
    // price is in hundredths, so 1990 becomes 19.9f before formatting, and activatedDate is
    // printed as dd/MM/yyyy in the device locale.
    var subscriptionText = String.format(
      subscriptionTemplateText,
      activeSubscriptionInfoResponse.activeSubscriptionInfo.price.toFloat() / 100,
      simpleDateFormat.format(activeSubscriptionInfoResponse.activeSubscriptionInfo.activatedDate)
    )

    // The renewal line is appended only when lastRenewDate exists, and that value goes into the
    // template as is, not through simpleDateFormat.
    if (activeSubscriptionInfoResponse.activeSubscriptionInfo.lastRenewDate != null) {
      val subscriptionLastRenewTemplateText =
        activity?.getString(R.string.account_settings_subscription_text_last_renew)
          ?: activity?.getString(R.string.account_settings_not_possible_to_get_subscription_info)!!

      subscriptionText += String.format(
        subscriptionLastRenewTemplateText,
        activeSubscriptionInfoResponse.activeSubscriptionInfo.lastRenewDate
      )
    }

    this@AccountSettingsFragment.view?.findViewById<TextView>(R.id.profile_subscription_text)?.text =
      subscriptionText
  }

}
