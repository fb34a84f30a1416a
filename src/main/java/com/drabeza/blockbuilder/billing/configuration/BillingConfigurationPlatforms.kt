/*
 * Per-platform enable flags; the manager reads a null flag as disabled.
 */
package com.drabeza.blockbuilder.billing.configuration

data class BillingConfigurationPlatforms(
    val playStore: Boolean?,
    val carrierBilling: Boolean?,
    val giftCard: Boolean?
)
