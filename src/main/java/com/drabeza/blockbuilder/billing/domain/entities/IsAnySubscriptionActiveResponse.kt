/*
 * Answers whether any subscription is active: Yes notes whether it is unregistered, and errors
 * stay apart from No.
 */
package com.drabeza.blockbuilder.billing.domain.entities

sealed class IsAnySubscriptionActiveResponse {

    data class Yes(val isUnregisteredSubscription: Boolean = false) : IsAnySubscriptionActiveResponse()
    class No: IsAnySubscriptionActiveResponse()
    class ErrorCheckingIsAnySubscriptionActive: IsAnySubscriptionActiveResponse()
}
