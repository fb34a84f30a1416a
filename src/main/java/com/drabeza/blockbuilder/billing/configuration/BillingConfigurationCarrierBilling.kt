package com.drabeza.blockbuilder.billing.configuration

/**
 * Carrier billing configuration
 */
data class BillingConfigurationCarrierBilling(
        val pincodeTimeoutInSeconds: Int?,
        val skuGroups: List<BillingConfigurationSkuGroup>?,
        val enablePlanColors: Boolean = true,
        val planListDirection: PlanListDirection = PlanListDirection.HORIZONTAL,
        val listItemPaddingInDp: Float = 8f
)
