/*
 * Lists the four results that a check of whether a subscription is active can return.
 */
package com.drabeza.learning.core.data.billing.model

enum class VerifySubscriptionActiveResponse {
    SUBSCRIPTION_EXPIRED,
    SUBSCRIPTION_CANCELLED,
    SUBSCRIPTION_ACTIVE,
    SUBSCRIPTION_DOES_NOT_EXISTS
}
