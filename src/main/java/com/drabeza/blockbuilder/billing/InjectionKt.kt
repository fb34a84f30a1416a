/*
 * Builds the billing module and its parts by hand from the core injection functions, wiring in
 * configuration, logging, Kiwi purchase providers and account services. The configuration manager,
 * logger, Rx gift card wrapper, gift card manager and billing module are first looked up in
 * BlockBuilder.dependencyPool. They are created and added there only when the lookup returns null.
 * The SBS, Google Play, subscription and carrier-detector factories build a new object on every
 * call. provideBillingModule is the main entry, and building it runs the other providers in
 * argument order.
 */
@file:JvmName("InjectionKt")

package com.drabeza.blockbuilder.billing

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfiguration
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySubscriptionConfiguration
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationManager
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationManagerImpl
import com.drabeza.blockbuilder.billing.data.CarrierDetector
import com.drabeza.blockbuilder.billing.data.GiftCardBillingManagementImpl
import com.drabeza.blockbuilder.billing.data.GooglePlayBillingManagementImpl
import com.drabeza.blockbuilder.billing.data.SbsBillingManagementImpl
import com.drabeza.blockbuilder.billing.data.SubscriptionManagementImpl
import com.drabeza.blockbuilder.billing.logger.BillingLogger
import com.drabeza.blockbuilder.billing.logger.adapter.AnalyticsBillingLoggerAdapter
import com.drabeza.blockbuilder.billing.logger.adapter.AndroidDebugBillingLoggerAdapter
import com.drabeza.blockbuilder.billing.logger.adapter.LocalFileBillingLoggerAdapter
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.injection.provideConfigurationManager
import com.drabeza.blockbuilder.core.injection.provideContext
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiBillingManagement
import com.drabeza.blockbuilder.rxkiwi.giftcard.createRxWrapper
import com.drabeza.blockbuilder.rxkiwi.giftcard.RxKiwiPurchaseGiftCard
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.impl.KiwiPurchaseGiftCardImpl
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.KiwiPurchaseGooglePlayImpl
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPhoneProviderImpl
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl

/**
 * Reads the "billing" section from the core configuration manager on each call without caching it.
 * The !! turns a missing section into a NullPointerException, so that section must exist before
 * any provider that reaches this function runs.
 */
private fun provideBillingConfiguration(): BillingConfiguration =
        provideConfigurationManager().getModuleConfig("billing", BillingConfiguration::class)!!

// Shared instances are looked up in the dependency pool and created and registered on first use
private fun provideBillingConfigurationManager(): BillingConfigurationManager {
    val dependencyPool = BlockBuilder.dependencyPool
    // Only a first build reads the billing configuration here; once the pool returns an instance,
    // provideBillingConfiguration is not called from this function.
    return dependencyPool.get(BillingConfigurationManagerImpl::class.java)
            ?: BillingConfigurationManagerImpl(billingConfiguration = provideBillingConfiguration()).also { dependencyPool.add(it) }
}

/**
 * The file adapter's enabled flag is read only when the logger is built, so a logger returned from
 * the pool keeps the flag it was created with.
 */
private fun provideBillingLogger(): BillingLogger {
    val dependencyPool = BlockBuilder.dependencyPool
    return dependencyPool.get(BillingLogger::class.java)
            ?: BillingLogger(
                    adapters = listOf(
                            AndroidDebugBillingLoggerAdapter(),
                            AnalyticsBillingLoggerAdapter(),
                            LocalFileBillingLoggerAdapter(isEnabled = provideBillingConfigurationManager().isFileLoggerAdapterEnabled())
                    )
            ).also { dependencyPool.add(it) }
}

/**
 * Arguments are evaluated top to bottom, so the pooled configuration manager exists before the
 * other managers ask for it. The subscription, SBS and Google Play managers are built fresh here
 * and are held by this module instance.
 */
fun provideBillingModule(): BillingModule {
    val dependencyPool = BlockBuilder.dependencyPool
    return dependencyPool.get(BillingModule::class.java)
            ?: BillingModuleImpl(
                    billingConfigurationManager = provideBillingConfigurationManager(),
                    authModule = provideAuthModule(),
                    subscriptionManagement = provideSubscriptionManagement(),
                    sbs = provideSbsBillingManagement(),
                    googlePlay = provideGooglePlayBillingManagement(),
                    giftCard = provideGiftCardBillingManagement(),
                    firebasePropertyExecutor = provideBlockBuilderFirebasePropertyExecutor(),
                    firebasePropertyManager = provideBlockBuilderFirebasePropertyManager()
            ).also { dependencyPool.add(it) }
}

/**
 * Wraps the Kiwi gift card purchase implementation with createRxWrapper and pools the wrapper, so
 * later lookups return the same object.
 */
private fun provideRxKiwiPurchaseGiftCard(): RxKiwiPurchaseGiftCard {
    val dependencyPool = BlockBuilder.dependencyPool
    return dependencyPool.get(RxKiwiPurchaseGiftCard::class.java)
            ?: KiwiPurchaseGiftCardImpl.getInstance(provideContext(), provideKiwiSdk()).createRxWrapper().also { dependencyPool.add(it) }
}

/**
 * When the pool has no entry, the manager is built on the pooled Rx gift card wrapper and the
 * pooled billing logger.
 */
fun provideGiftCardBillingManagement(): BillingModule.GiftCardBillingManagement {
    val dependencyPool = BlockBuilder.dependencyPool
    return dependencyPool.get(BillingModule.GiftCardBillingManagement::class.java)
            ?: GiftCardBillingManagementImpl(kiwiPurchaseGiftCard = provideRxKiwiPurchaseGiftCard(),
                    kiwiAccountManagement = provideRxKiwiAccountManagement(),
                    billingLogger = provideBillingLogger()).also { dependencyPool.add(it) }
}

/**
 * Not pooled: each call builds a new CarrierDetector, so the SBS and subscription managers each
 * hold their own detector.
 */
private fun provideCarrierDetector(): CarrierDetector = CarrierDetector(kiwiPhoneProvider = provideKiwiPhoneProvider())

private fun provideKiwiPhoneProvider(): KiwiPhoneProvider = KiwiPhoneProviderImpl.getInstance(provideContext(), provideKiwiSdk())

private fun provideKiwiPurchaseSbs(): KiwiPurchaseSbs = KiwiPurchaseSbsImpl.getInstance(provideContext(), provideKiwiSdk())

/**
 * Built anew on every call. The three carrier-billing display settings are read from the
 * configuration manager at construction, so each instance keeps the values current at that moment.
 */
fun provideSbsBillingManagement(): BillingModule.SbsBillingManagement = SbsBillingManagementImpl(
        kiwiPurchaseSbs = provideKiwiPurchaseSbs(),
        kiwiSdk = provideKiwiSdk(),
        carrierDetector = provideCarrierDetector(),
        kiwiAccountManagement = provideRxKiwiAccountManagement(),
        billingLogger = provideBillingLogger(),
        isCarrierBillingPlanColorEnabled = provideBillingConfigurationManager().isCarrierBillingPlanColorEnabled(),
        carrierBillingPlanDirection = provideBillingConfigurationManager().carrierBillingPlanDirection(),
        carrierBillingListItemPadding = provideBillingConfigurationManager().carrierBillingListItemPadding()
)

fun provideKiwiPurchaseGooglePlay(): KiwiPurchaseGooglePlay = KiwiPurchaseGooglePlayImpl.getInstance(provideContext(), provideKiwiSdk())

/**
 * Yields null when the billing configuration has no googlePlay section, and that null is passed
 * unchanged to GooglePlayBillingManagementImpl.
 */
private fun provideGooglePlaySubscriptionConfig(): BillingConfigurationGooglePlaySubscriptionConfiguration? = provideBillingConfiguration().googlePlay

/**
 * Like the SBS factory, this creates a new manager on each call and reads the Google Play display
 * settings once, at construction.
 */
fun provideGooglePlayBillingManagement(): BillingModule.GooglePlayBillingManagement = GooglePlayBillingManagementImpl(
        kiwiPurchaseGooglePlay = provideKiwiPurchaseGooglePlay(),
        googlePlaySubscriptionConfig = provideGooglePlaySubscriptionConfig(),
        isGooglePlayPlanColorEnabled = provideBillingConfigurationManager().isGooglePlayPlanColorEnabled(),
        googlePlayPlanDirection = provideBillingConfigurationManager().googlePlayPlanDirection(),
        googlePlayListItemPadding = provideBillingConfigurationManager().googlePlayListItemPadding(),
        rxKiwiAccountManagement = provideRxKiwiAccountManagement(),
        billingLogger = provideBillingLogger()
)

/**
 * A null SKU group list from the configuration becomes empty through orEmpty, so the subscription
 * manager never receives null.
 */
fun provideSubscriptionManagement(): BillingModule.SubscriptionManagement = SubscriptionManagementImpl(
        authModule = provideAuthModule(),
        carrierDetector = provideCarrierDetector(),
        kiwiBillingManagement = provideRxKiwiBillingManagement(),
        kiwiAccountManagement = provideRxKiwiAccountManagement(),
        availableSkuGroups = provideBillingConfigurationManager().availableSkuGroups().orEmpty()
)
