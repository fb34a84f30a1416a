package com.drabeza.blockbuilder.core.injection

import com.drabeza.blockbuilder.analytics.EventTracker
import com.drabeza.blockbuilder.analytics.trackers.KiwiTracker
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiBillingManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.blockbuilder.rxkiwi.createRxWrapper
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder

/**
 * The SDK is built once from the pooled context; its tracker is registered when it is built.
 */
fun provideKiwiSdk(): KiwiSDK =
    BlockBuilder.dependencyPool.safeGet(
        className = KiwiSDK::class.java,
        objectFabricator = {
            KiwiSDKBuilder.create().withContext(provideContext()).build()
                .also { EventTracker.registerTracker(KiwiTracker(it)) }
        }
    ) as KiwiSDK

fun provideRxKiwiAccountManagement(): RxKiwiAccountManagement =
    BlockBuilder.dependencyPool.safeGet(
        className = RxKiwiAccountManagement::class.java,
        objectFabricator = { provideKiwiSdk().account().createRxWrapper() }
    ) as RxKiwiAccountManagement

fun provideRxKiwiAuthenticationManagement(): RxKiwiAuthenticationManagement =
    BlockBuilder.dependencyPool.safeGet(
        className = RxKiwiAuthenticationManagement::class.java,
        objectFabricator = { provideKiwiSdk().auth().createRxWrapper() }
    ) as RxKiwiAuthenticationManagement

fun provideRxKiwiUserManagement(): RxKiwiUserManagement =
    BlockBuilder.dependencyPool.safeGet(
        className = RxKiwiUserManagement::class.java,
        objectFabricator = { provideKiwiSdk().user().createRxWrapper() }
    ) as RxKiwiUserManagement

fun provideRxKiwiBillingManagement(): RxKiwiBillingManagement =
    BlockBuilder.dependencyPool.safeGet(
        className = RxKiwiBillingManagement::class.java,
        objectFabricator = { provideKiwiSdk().subscription().createRxWrapper() }
    ) as RxKiwiBillingManagement
