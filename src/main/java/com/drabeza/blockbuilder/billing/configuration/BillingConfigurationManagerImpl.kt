/*
 * Exposes a parsed BillingConfiguration through the BillingConfigurationManager interface and
 * replaces each missing section or value with a fixed default. Only faqUrl and googlePlayConfig
 * can come back as null. Platform switches default to false, plan colours to true, list directions
 * to HORIZONTAL, item padding to 8 and the SKU group list to empty. Only the pincode timeout logs
 * an error through BlockBuilderLogger before it falls back. Each call reads the wrapped
 * configuration again rather than caching a result.
 */
package com.drabeza.blockbuilder.billing.configuration

import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

class BillingConfigurationManagerImpl(private val billingConfiguration: BillingConfiguration) :
    BillingConfigurationManager {

    override val faqUrl: String?
        get() = billingConfiguration.faqUrl

    /**
     * A missing platforms block and a null flag both disable the platform, so a configuration
     * without platforms enables none of the three.
     */
    override fun isCarrierBillingEnabled(): Boolean =
        billingConfiguration.platforms?.carrierBilling ?: false

    override fun isGooglePlayBillingEnabled(): Boolean =
        billingConfiguration.platforms?.playStore ?: false

    override fun isGiftCardBillingEnabled(): Boolean =
        billingConfiguration.platforms?.giftCard ?: false

    override fun isFileLoggerAdapterEnabled(): Boolean =
        billingConfiguration.isFileLoggerAdapterEnabled ?: false

    override fun pincodeTimeout(): Int {
        // A missing carrierBilling section and a null timeout both fall through to
        // failPincodeTimeout, which logs and then returns 10.
        return billingConfiguration.carrierBilling?.pincodeTimeoutInSeconds ?: failPincodeTimeout()
    }

    override fun carrierBillingPlanDirection(): PlanListDirection =
        billingConfiguration.carrierBilling?.planListDirection ?: PlanListDirection.HORIZONTAL

    override fun googlePlayPlanDirection(): PlanListDirection =
        billingConfiguration.googlePlay?.planListDirection ?: PlanListDirection.HORIZONTAL

    override val googlePlayConfig: BillingConfigurationGooglePlaySubscriptionConfiguration?
        get() = billingConfiguration.googlePlay

    /**
     * Colours default to on, unlike the platform flags, so omitting enablePlanColors keeps plan
     * colours shown.
     */
    override fun isCarrierBillingPlanColorEnabled(): Boolean =
        billingConfiguration.carrierBilling?.enablePlanColors ?: true

    override fun isGooglePlayPlanColorEnabled(): Boolean =
        billingConfiguration.googlePlay?.enablePlanColors ?: true

    override fun googlePlayListItemPadding(): Float {
        return billingConfiguration.googlePlay?.listItemPaddingInDp ?: 8F
    }

    override fun carrierBillingListItemPadding(): Float {
        return billingConfiguration.carrierBilling?.listItemPaddingInDp ?: 8F
    }

    private fun failPincodeTimeout(): Int {
        BlockBuilderLogger.e(
            "BLOCK_BUILDER_BILLING",
            "Failed to get pincode timeout from billing configuration"
        )

        return 10
    }

    private fun failSuccessScreenDelay(): Long {
        BlockBuilderLogger.e(
            "BLOCK_BUILDER_BILLING",
            "Failed to get success screen delay time from billing configuration"
        )
        return 5000
    }

    override fun availableSkuGroups(): List<BillingConfigurationSkuGroup> {
        // Groups come only from the carrierBilling section; with no section or no list the result
        // is an empty list.
        return billingConfiguration.carrierBilling?.skuGroups ?: listOf()
    }
}
