package com.drabeza.blockbuilder.billing.accountSettings.flow.view

import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse

/**
 * The view layer of the account settings screen.
 */
interface AccountSettingsView {

    fun showLoading()

    fun hideLoading()

    fun displayAccountInfo(
        authCredentialInfo: AuthCredentialInfo,
        subscriptionInfo: FetchActiveSubscriptionInfoResponse,
        isAnySubscriptionActive: Boolean
    )
}
