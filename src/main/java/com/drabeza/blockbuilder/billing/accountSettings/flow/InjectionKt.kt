/*
 * Creates an account settings presenter for a given view, wiring in the auth and billing modules.
 */
@file:JvmName("InjectionKt")

package com.drabeza.blockbuilder.billing.accountSettings.flow

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.accountSettings.flow.presenter.AccountSettingsPresenter
import com.drabeza.blockbuilder.billing.accountSettings.flow.view.AccountSettingsView
import com.drabeza.blockbuilder.billing.provideBillingModule

/**
 * A new presenter is built on each call, but the billing module comes from the dependency pool
 * whenever it is already there.
 */
fun provideAccountSettingsPresenter(view: AccountSettingsView): AccountSettingsPresenter = AccountSettingsPresenter(
        view = view,
        authModule = provideAuthModule(),
        billingModule = provideBillingModule()
)
