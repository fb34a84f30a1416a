/*
 * Acts as a map step that writes the subscription flag into the parent use case's billing settings
 * and passes the same Boolean on.
 */
package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.data.billing.settings.BillingSettings
import rx.functions.Func1

internal class SubscriptionStatusWriter(
        private val parent: IsSubscriptionActiveUseCase
) : Func1<Boolean, Boolean> {

    override fun call(isSubscriptionActive: Boolean): Boolean {
        return writeSubscriptionFlag(isSubscriptionActive)
    }

    private fun writeSubscriptionFlag(isSubscriptionActive: Boolean): Boolean {
        // Stored as the string "true" or "false" under HAS_SUBSCRIPTION.
        parent.getBillingSettings().write(BillingSettings.Key.HAS_SUBSCRIPTION, isSubscriptionActive.toString())
        return isSubscriptionActive
    }
}
