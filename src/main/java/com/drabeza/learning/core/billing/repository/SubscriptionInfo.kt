/*
 * Holds one subscription snapshot: status, renew period, payment method, and nullable expiry and
 * activation dates.
 */
package com.drabeza.learning.core.billing.repository

import java.util.Date

data class SubscriptionInfo(val status: SubscriptionStatus2, val expiresAt: Date?,
                            val activatedAt: Date?, val renewPeriod: RenewPeriod,
                            val paymentMethod: PaymentMethod)
