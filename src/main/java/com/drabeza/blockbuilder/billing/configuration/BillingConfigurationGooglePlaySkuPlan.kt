/*
 * Describes one Google Play plan: its SKU, price, renew period and the colours it is shown with.
 */
package com.drabeza.blockbuilder.billing.configuration

data class BillingConfigurationGooglePlaySkuPlan(
        val skuRenewPeriod: BillingConfigurationRenewPeriod?,
        val color: String?,
        val textColor: String?,
        val sku: String?,
        val price: String?
)
