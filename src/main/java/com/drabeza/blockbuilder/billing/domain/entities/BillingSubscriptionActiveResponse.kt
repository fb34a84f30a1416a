/*
 * Offers the same four cases as the fetch response, but both found cases are data classes, so they
 * compare by their wrapped subscription rather than by identity.
 */
package com.drabeza.blockbuilder.billing.domain.entities

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription

/**
 * Result of checking whether there is an active subscription
 */
sealed class BillingSubscriptionActiveResponse {
    data class ActiveSubscriptionFound(val subscription: Subscription) : BillingSubscriptionActiveResponse()
    data class ActiveUnregisteredSubscriptionFound(val unregisteredSubscription: UnregisteredSubscription) : BillingSubscriptionActiveResponse()
    /**
     * Empty cases stay plain classes, so each instance is distinct.
     */
    class ActiveSubscriptionNotFound : BillingSubscriptionActiveResponse()
    class ErrorCheckingSubscriptionStatus : BillingSubscriptionActiveResponse()
}
