/*
 * Loads the account screen's data and hands it to AccountSettingsView. onInitialize puts the view
 * into its loading state and runs four single-value requests together through Single.zip. Only
 * once all four have emitted does the combining function push account and subscription details to
 * the view, and the subscriber then hides loading. The subscription goes into the inherited
 * disposables, which the fragment releases in onDestroy.
 */
package com.drabeza.blockbuilder.billing.accountSettings.flow.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.accountSettings.flow.view.AccountSettingsView
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.IsAnySubscriptionActiveResponse
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter

import io.reactivex.Single
import io.reactivex.functions.Function4

class AccountSettingsPresenter(
  private val view: AccountSettingsView,
  private val authModule: AuthModule,
  private val billingModule: BillingModule
) : BasePresenter() {

  fun onInitialize() {
    view.showLoading()

    disposables.add(
      Single
        .zip(
          billingModule.isAnySubscriptionActive(),
          authModule.isUserLogged(),
          authModule.fetchLoggedUserAuthCredentialInfo(),
          billingModule.fetchActiveSubscriptionInfo(),
          Function4 { isAnySubscriptionActiveResponse: IsAnySubscriptionActiveResponse, isUserLogged: Boolean, authCredentialInfo: AuthCredentialInfo, fetchActiveSubscriptionResponse: FetchActiveSubscriptionInfoResponse ->
            val isAnySubscriptionActive =
              isAnySubscriptionActiveResponse is IsAnySubscriptionActiveResponse.Yes

            // A logged-out user still gets hideLoading, but displayAccountInfo is skipped, so the
            // credentials and subscription values are dropped.
            if (isUserLogged) {
              view.displayAccountInfo(
                authCredentialInfo,
                fetchActiveSubscriptionResponse,
                isAnySubscriptionActive
              )
            }
          }
        )
        .setupCommonSchedulers()
        .subscribe { _ ->
          view.hideLoading()
        }
    )

  }

}
