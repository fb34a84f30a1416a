/*
 * Starts the billing account settings flow. When its activity is created, it asks the auth module
 * whether a user is logged in and throws BillingFlowException if not. Only after that check passes
 * does it navigate to AccountSettingsFragment.
 */
package com.drabeza.blockbuilder.billing.accountSettings.flow

import android.os.Bundle
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.accountSettings.flow.view.AccountSettingsFragment
import com.drabeza.blockbuilder.billing.exception.BillingFlowException
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment

class BillingAccountSettingsFragment : BaseFlowFragment() {

    private val authModule by lazy { provideAuthModule() }

    override fun onStageStateChanged(stageState: StageFragment.StageState) {}

    private fun assertUserIsLoggedIn() {
        // blockingGet holds the calling lifecycle callback until the auth module's result arrives.
        val isUserNotLoggedIn = authModule.isUserNotLogged().blockingGet()

        if (isUserNotLoggedIn) {
            throw BillingFlowException("User is not logged. Billing Account Settings flow can only be used with logged in users")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        assertUserIsLoggedIn()

        navigateTo(fragment = AccountSettingsFragment.newInstance(), sticky = false)
    }

    companion object {
        fun newInstance(): BillingAccountSettingsFragment = BillingAccountSettingsFragment()
    }
}
