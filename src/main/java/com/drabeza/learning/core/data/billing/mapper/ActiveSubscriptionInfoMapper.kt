/*
 * Converts SDK subscription values and the ActiveSubscriptionInfo entity into the app's repository
 * types. Status, renewal period and payment method each go through a when whose else branch gives
 * a default, so an unnamed constant still maps to a value instead of throwing.
 * mapToSubscriptionInfo joins these conversions into a single SubscriptionInfo.
 */
package com.drabeza.learning.core.data.billing.mapper

import com.drabeza.blockbuilder.billing.domain.entities.ActiveSubscriptionInfo
import com.drabeza.blockbuilder.billing.domain.entities.SubscriptionInfoBillingPlatform
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform
import com.drabeza.kiwi.sdk.api.model.SubscriptionRenewPeriod
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.learning.core.billing.repository.PaymentMethod
import com.drabeza.learning.core.billing.repository.RenewPeriod
import com.drabeza.learning.core.billing.repository.SubscriptionInfo
import com.drabeza.learning.core.billing.repository.SubscriptionStatus2

/**
 * Only three constants are matched by name; any other SubscriptionStatus value falls to the else
 * branch.
 */
fun SubscriptionStatus.mapToDomain(): SubscriptionStatus2 = when (this) {
    SubscriptionStatus.ACTIVE -> SubscriptionStatus2.Active
    SubscriptionStatus.EXPIRED -> SubscriptionStatus2.Pending
    SubscriptionStatus.TRIAL -> SubscriptionStatus2.Inactive
    else -> SubscriptionStatus2.Expired
}

/**
 * Uses type checks on the platform; GooglePlay, Sbs and GiftCard give the same results as the
 * matching SubscriptionPlatform constants below, and anything else gives PincodeBilling.
 */
private fun mapToPaymentMethod(platform: SubscriptionInfoBillingPlatform): PaymentMethod {
    return when (platform) {
        is SubscriptionInfoBillingPlatform.GooglePlay -> PaymentMethod.OperatorBilling
        is SubscriptionInfoBillingPlatform.Sbs -> PaymentMethod.CreditCard
        is SubscriptionInfoBillingPlatform.GiftCard -> PaymentMethod.Boleto
        else -> PaymentMethod.PincodeBilling
    }
}

/**
 * expiresAt stays expiresAt and activatedDate becomes activatedAt.
 */
fun ActiveSubscriptionInfo.mapToSubscriptionInfo(): SubscriptionInfo {
    // The dates pass through unconverted; status and renewPeriod pick a mapToDomain overload by
    // receiver type, and the platform goes through the private helper above.
    return SubscriptionInfo(
        status = this.status.mapToDomain(),
        expiresAt = this.expiresAt,
        activatedAt = this.activatedDate,
        renewPeriod = this.renewPeriod.mapToDomain(),
        paymentMethod = mapToPaymentMethod(this.platform)
    )
}

/**
 * Any platform other than SBS, GOOGLE and GIFTCARD falls back to PincodeBilling.
 */
fun SubscriptionPlatform.mapToPaymentMethod(): PaymentMethod {
    return when (this) {
        SubscriptionPlatform.SBS -> PaymentMethod.CreditCard
        SubscriptionPlatform.GOOGLE -> PaymentMethod.OperatorBilling
        SubscriptionPlatform.GIFTCARD -> PaymentMethod.Boleto
        else -> PaymentMethod.PincodeBilling
    }
}

/**
 * Constants other than the three named ones fall to the else branch.
 */
fun SubscriptionRenewPeriod.mapToDomain(): RenewPeriod {
    return when (this) {
        SubscriptionRenewPeriod.WEEKLY -> RenewPeriod.Daily
        SubscriptionRenewPeriod.MONTHLY -> RenewPeriod.Monthly
        SubscriptionRenewPeriod.YEARLY -> RenewPeriod.Yearly
        else -> RenewPeriod.Weekly
    }
}
