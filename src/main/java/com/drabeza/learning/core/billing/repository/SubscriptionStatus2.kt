/*
 * Four subscription states as singletons, so a when over them needs no else branch; toString
 * returns names such as Pending.
 */
package com.drabeza.learning.core.billing.repository

/**
 * The different subscription statuses.
 */
sealed class SubscriptionStatus2 {
    object Active : SubscriptionStatus2()
    object Pending : SubscriptionStatus2()
    object Inactive : SubscriptionStatus2()
    object Expired : SubscriptionStatus2()

    override fun toString() = javaClass.simpleName!!
}
