package com.drabeza.blockbuilder.billing.domain.entities

/**
 * Only Sbs carries a number, and it may be null. Other keeps the raw platform name for values
 * without their own case.
 */
sealed class SubscriptionInfoBillingPlatform {

    /**
     * Represents the payment through Google Play.
     */
    class GooglePlay: SubscriptionInfoBillingPlatform()

    /**
     * Represents the payments through the carrier.
     */
    class Sbs(val msisdn: Long?): SubscriptionInfoBillingPlatform()

    /**
     * Represents the payments through the gift card.
     */
    class GiftCard: SubscriptionInfoBillingPlatform()

    /**
     * Represents the payments through app store.
     */
    class AppStore: SubscriptionInfoBillingPlatform()

    /**
     * Represents the payments through unknown payment method.
     */
    class Unknown: SubscriptionInfoBillingPlatform()

    /**
     * Represents the payments through other payment method.
     */
    data class Other(val platformName: String): SubscriptionInfoBillingPlatform()
}
