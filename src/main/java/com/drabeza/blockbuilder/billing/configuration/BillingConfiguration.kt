package com.drabeza.blockbuilder.billing.configuration

/**
 * This data class is the subscription configuration entry point
 */

data class BillingConfiguration(
    val platforms: BillingConfigurationPlatforms?,
    val carrierBilling: BillingConfigurationCarrierBilling?,
    val googlePlay: BillingConfigurationGooglePlaySubscriptionConfiguration?,
    val faqUrl: String?,
    val isFileLoggerAdapterEnabled: Boolean?
)
