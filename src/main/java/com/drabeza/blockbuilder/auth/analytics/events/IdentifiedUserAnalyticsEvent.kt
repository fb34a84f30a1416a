package com.drabeza.blockbuilder.auth.analytics.events

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

/**
 * Adds the Kiwi ids of the current user to every event built on it, at the moment it is tracked.
 * A signed-out user is sent with an empty account id.
 */
abstract class IdentifiedUserAnalyticsEvent : NetworkAwareAnalyticsEvent() {

    private val authModule: AuthModule by lazy { provideAuthModule() }

    override fun track() {
        val authCredentialInfo = authModule.fetchLoggedUserAuthCredentialInfo().blockingGet()

        params = params + mapOf(
            "kiwi_account_id" to (authCredentialInfo.accountId ?: ""),
            "kiwi_user_id" to authCredentialInfo.userId
        )

        super.track()
    }
}
