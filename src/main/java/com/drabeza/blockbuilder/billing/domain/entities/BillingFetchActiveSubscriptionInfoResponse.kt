/*
 * Models the outcome of fetching active subscription info as a closed set of four cases, so a when
 * over it can be exhaustive without an else branch.
 */
package com.drabeza.blockbuilder.billing.domain.entities

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription

sealed class BillingFetchActiveSubscriptionInfoResponse {
    class ActiveSubscriptionFound(val subscription: Subscription) : BillingFetchActiveSubscriptionInfoResponse()
    class ActiveUnregisteredSubscriptionFound(val unregisteredSubscription: UnregisteredSubscription) : BillingFetchActiveSubscriptionInfoResponse()
    /**
     * Cases without data are plain classes, so two instances never compare equal; match them with
     * is checks.
     */
    class ActiveSubscriptionNotFound : BillingFetchActiveSubscriptionInfoResponse()
    class ErrorGettingActiveSubscriptionInfo : BillingFetchActiveSubscriptionInfoResponse()
}
