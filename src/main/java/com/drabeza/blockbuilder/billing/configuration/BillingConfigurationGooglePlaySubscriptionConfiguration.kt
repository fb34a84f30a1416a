package com.drabeza.blockbuilder.billing.configuration

/**
 * Google Play subscription configuration
 */
data class BillingConfigurationGooglePlaySubscriptionConfiguration(
        val plans: List<BillingConfigurationGooglePlaySkuPlan>?,
        val googlePlayApiKey: String?,
        val enablePlanColors: Boolean = true,
        val planListDirection: PlanListDirection = PlanListDirection.HORIZONTAL,
        val listItemPaddingInDp: Float = 8f
)
