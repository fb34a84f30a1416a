/*
 * Defines how features read the billing configuration, returning non-null values for the carrier,
 * Google Play, gift card and file logger flags, plan list direction, item padding and pincode
 * timeout, so implementations must decide what to return when the underlying fields are null.
 */
package com.drabeza.blockbuilder.billing.configuration

/**
 * Contract for accessing the billing configuration information on feature's side.
 */

interface BillingConfigurationManager {

    companion object {
        const val CONFIG_KEY = "billing"
    }

    /**
     * Null when the configuration has no googlePlay entry.
     */
    val googlePlayConfig: BillingConfigurationGooglePlaySubscriptionConfiguration?

    val faqUrl: String?

    fun isCarrierBillingEnabled(): Boolean

    fun isGooglePlayBillingEnabled(): Boolean

    fun isFileLoggerAdapterEnabled(): Boolean

    fun isGiftCardBillingEnabled(): Boolean

    fun carrierBillingPlanDirection(): PlanListDirection

    fun googlePlayPlanDirection(): PlanListDirection

    fun isCarrierBillingPlanColorEnabled(): Boolean

    fun isGooglePlayPlanColorEnabled(): Boolean

    /**
     * Unlike most accessors here, this stays nullable, so callers must handle an absent SKU group
     * list.
     */
    fun availableSkuGroups(): List<BillingConfigurationSkuGroup>?

    fun pincodeTimeout(): Int

    fun googlePlayListItemPadding(): Float

    fun carrierBillingListItemPadding(): Float

}
