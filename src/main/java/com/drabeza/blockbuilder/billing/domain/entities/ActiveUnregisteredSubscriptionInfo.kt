package com.drabeza.blockbuilder.billing.domain.entities

/**
 * An active subscription that is not registered
 *
 * [sku] - the sku of the subscription
 * [platform] - the platform responsible for the subscription
 */
class ActiveUnregisteredSubscriptionInfo(val sku: String, val platform: SubscriptionInfoBillingPlatform)
