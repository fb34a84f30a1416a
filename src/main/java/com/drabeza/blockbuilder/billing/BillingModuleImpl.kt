/*
 * Implements BillingModule by delegating subscription queries to SubscriptionManagement and
 * mapping the results into module response types, while reading configuration for enabled
 * platforms, the FAQ URL, the Google Play config and SKU groups. On construction it queues a task
 * on the Firebase property executor that blocks on the active-subscription lookup and then writes
 * the subscriber flag, SKU name and platform user properties. The SBS, Google Play and gift-card
 * handlers are passed in and exposed unchanged. fetchSimpleUserInfo runs both subscription queries
 * and zips them into one result.
 */
package com.drabeza.blockbuilder.billing

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySubscriptionConfiguration
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationManager
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.FetchSimpleUserInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.InternalBillingPlatform
import com.drabeza.blockbuilder.billing.domain.entities.IsAnySubscriptionActiveResponse
import com.drabeza.blockbuilder.billing.domain.entities.SubscriptionInfoBillingPlatform
import com.drabeza.blockbuilder.billing.domain.mappers.toFetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.mappers.toIsAnySubscriptionActiveResponse
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BillingPlatformBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import io.reactivex.Single

/**
 * firebasePropertyExecutor has no val, so it is used only by the init block and not kept as a
 * field.
 */
class BillingModuleImpl(
    private val billingConfigurationManager: BillingConfigurationManager,
    private val authModule: AuthModule,
    private val subscriptionManagement: BillingModule.SubscriptionManagement,

    private val firebasePropertyManager: BlockBuilderFirebasePropertyManager,
    firebasePropertyExecutor: BlockBuilderFirebasePropertyExecutor,

    override val sbs: BillingModule.SbsBillingManagement,
    override val googlePlay: BillingModule.GooglePlayBillingManagement,
    override val giftCard: BillingModule.GiftCardBillingManagement
) : BillingModule {
    /**
     * Lazy, so the three enabled flags are read once on first access; configuration changes after
     * that are not reflected in this set.
     */
    override val availableBillingPlatforms: Set<InternalBillingPlatform> by lazy {
        this.createAvailableBillingPlatforms()
    }

    /**
     * Runs during construction, which works because the constructor properties that
     * fetchActiveSubscriptionInfo uses are assigned before init runs.
     */
    init {
        firebasePropertyExecutor.submit {
            // blockingGet waits on the executor's thread, not the constructing thread; if the
            // Single fails, its error is rethrown inside the submitted task and no property is
            // written.
            fetchActiveSubscriptionInfo()
                .blockingGet()
                .apply {
                    updateSubscriptionInfoOnFirebaseProperties(this)
                }
        }
    }

    /**
     * Maps each lookup outcome onto three properties: subscriber flag, SKU name and billing
     * platform.
     */
    private fun updateSubscriptionInfoOnFirebaseProperties(response: FetchActiveSubscriptionInfoResponse) {
        // For ErrorCheckingActiveSubscription nothing is written, so the properties keep whatever
        // values they already had.
        when (response) {
            is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound -> {
                firebasePropertyManager.setIsSubscriberValue(isSubscriber = true)
                firebasePropertyManager.setSubscriptionSkuValue(skuName = response.activeSubscriptionInfo.sku)
                firebasePropertyManager.setBillingPlatformPropertyValue(
                    billingPlatformPropertyValue = response.activeSubscriptionInfo.platform.toBillingPlatformPropertyValue()
                )
            }
            is FetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound -> {
                // The subscription exists but its platform is not known here, so the platform
                // property becomes UNKNOWN.
                firebasePropertyManager.setIsSubscriberValue(isSubscriber = true)
                firebasePropertyManager.setSubscriptionSkuValue(skuName = response.activeUnregisteredSubscriptionInfo.sku)
                firebasePropertyManager.setBillingPlatformPropertyValue(
                    billingPlatformPropertyValue = BillingPlatformBlockBuilderFirebaseProperty.Values.UNKNOWN.propertyValue
                )
            }
            is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound -> {
                // With no subscription, the SKU is cleared to an empty string and the platform set
                // to EMPTY, overwriting earlier values.
                firebasePropertyManager.setIsSubscriberValue(isSubscriber = false)
                firebasePropertyManager.setSubscriptionSkuValue(skuName = "")
                firebasePropertyManager.setBillingPlatformPropertyValue(
                    billingPlatformPropertyValue = BillingPlatformBlockBuilderFirebaseProperty.Values.EMPTY.propertyValue
                )
            }
            is FetchActiveSubscriptionInfoResponse.ErrorCheckingActiveSubscription -> Unit
        }
    }

    /**
     * If no platform is enabled the set is empty; otherwise the mutableSetOf keeps the insertion
     * order carrier, gift card, Google Play.
     */
    private fun createAvailableBillingPlatforms(): Set<InternalBillingPlatform> = mutableSetOf<InternalBillingPlatform>()
        .apply {
            if (billingConfigurationManager.isCarrierBillingEnabled()) {
                add(InternalBillingPlatform.CarrierBilling())
            }

            if (billingConfigurationManager.isGiftCardBillingEnabled()) {
                add(InternalBillingPlatform.GiftCard())
            }

            if (billingConfigurationManager.isGooglePlayBillingEnabled()) {
                add(InternalBillingPlatform.GooglePlay())
            }
        }

    /**
     * A getter, so configuration is read on each access; a null URL becomes an empty string.
     */
    override val faqUrl: String
        get() = billingConfigurationManager.faqUrl ?: ""

    /**
     * Configuration is read on every access, and each null read logs an error while still
     * returning null.
     */
    override val googlePlaySubscriptionConfig: BillingConfigurationGooglePlaySubscriptionConfiguration?
        get() =
            billingConfigurationManager.googlePlayConfig.also {
                if (it == null) BlockBuilderLogger.e(BillingModule.TAG, "Google Play billing config was not found!")
            }

    /**
     * Only maps the value; an error from verifyAnySubscriptionActive passes through unchanged.
     */
    override fun isAnySubscriptionActive(): Single<IsAnySubscriptionActiveResponse> = subscriptionManagement
        .verifyAnySubscriptionActive()
        .map { it.toIsAnySubscriptionActiveResponse() }

    /**
     * authModule is passed to the mapper, which uses it to build the response.
     */
    override fun fetchActiveSubscriptionInfo(): Single<FetchActiveSubscriptionInfoResponse> = subscriptionManagement
        .fetchActiveSubscriptionInfo()
        .map { it.toFetchActiveSubscriptionInfoResponse(authModule) }

    /**
     * zip subscribes to both sources, so every subscription to this Single runs both subscription
     * queries; if either fails, the zipped Single fails.
     */
    override fun fetchSimpleUserInfo(): Single<FetchSimpleUserInfoResponse> {
        // Only the Yes response counts as a subscriber; any other response gives false.
        val isSubscriberSingle = isAnySubscriptionActive().map {
            it is IsAnySubscriptionActiveResponse.Yes
        }
        return Single.zip(
            fetchActiveSubscriptionInfo(),
            isSubscriberSingle
        ) { activeSubscriptionInfo: FetchActiveSubscriptionInfoResponse, isSubscriber: Boolean ->
            val subscription = (activeSubscriptionInfo as? FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound)
                ?.activeSubscriptionInfo
            // msisdn is set only for ActiveSubscriptionFound on an Sbs platform; unregistered
            // subscriptions, other platforms and errors all give null.
            val msisdn = (subscription?.platform as? SubscriptionInfoBillingPlatform.Sbs)?.msisdn

            FetchSimpleUserInfoResponse(
                userIsSubscriber = isSubscriber,
                userMsisdn = msisdn
            )
        }
    }

    /**
     * orEmpty turns a null list from configuration into an empty list.
     */
    override fun availableSkuGroups(): List<BillingConfigurationSkuGroup> = billingConfigurationManager.availableSkuGroups().orEmpty()
}

/**
 * The when has no else, so each platform subtype must have a branch here; each branch yields that
 * value's propertyValue string.
 */
internal fun SubscriptionInfoBillingPlatform.toBillingPlatformPropertyValue(): String =
    when (this) {
        is SubscriptionInfoBillingPlatform.Sbs -> BillingPlatformBlockBuilderFirebaseProperty.Values.SBS
        is SubscriptionInfoBillingPlatform.GooglePlay -> BillingPlatformBlockBuilderFirebaseProperty.Values.GOOGLE_PLAY
        is SubscriptionInfoBillingPlatform.GiftCard -> BillingPlatformBlockBuilderFirebaseProperty.Values.GIFT_CARD
        is SubscriptionInfoBillingPlatform.AppStore -> BillingPlatformBlockBuilderFirebaseProperty.Values.APP_STORE
        is SubscriptionInfoBillingPlatform.Unknown -> BillingPlatformBlockBuilderFirebaseProperty.Values.UNKNOWN
        is SubscriptionInfoBillingPlatform.Other -> BillingPlatformBlockBuilderFirebaseProperty.Values.OTHER
    }.propertyValue
