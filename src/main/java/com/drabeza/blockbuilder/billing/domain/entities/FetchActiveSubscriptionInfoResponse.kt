/*
 * Result of looking up the active subscription. Both found cases carry the logged user's
 * credentials together with the subscription details, while the not-found and error cases carry
 * nothing.
 */
package com.drabeza.blockbuilder.billing.domain.entities

import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo

sealed class FetchActiveSubscriptionInfoResponse {

    class ActiveSubscriptionFound(
        val authCredentialInfo: AuthCredentialInfo,
        val activeSubscriptionInfo: ActiveSubscriptionInfo
    ) : FetchActiveSubscriptionInfoResponse()

    class ActiveUnregisteredSubscriptionFound(
        val authCredentialInfo: AuthCredentialInfo,
        val activeUnregisteredSubscriptionInfo: ActiveUnregisteredSubscriptionInfo
    ) : FetchActiveSubscriptionInfoResponse()

    class ActiveSubscriptionNotFound: FetchActiveSubscriptionInfoResponse()
    /**
     * Kept apart from not-found, so a failed check is never read as "no subscription".
     */
    class ErrorCheckingActiveSubscription: FetchActiveSubscriptionInfoResponse()
}
