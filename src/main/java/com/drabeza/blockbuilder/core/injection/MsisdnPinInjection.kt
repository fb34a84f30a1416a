package com.drabeza.blockbuilder.core.injection

import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationMsisdnPinManagement
import com.drabeza.blockbuilder.rxkiwi.createRxWrapper
import kiwi.internal.MsisdnPinManager

/**
 * The SDK hands out no msisdn-pin manager, so the SDK's own implementation is built here.
 */
fun provideAuthenticationMsisdnPinManagement(): RxKiwiAuthenticationMsisdnPinManagement =
    BlockBuilder.dependencyPool.safeGet(
        className = RxKiwiAuthenticationMsisdnPinManagement::class.java,
        objectFabricator = { MsisdnPinManager(provideContext()).createRxWrapper() }
    ) as RxKiwiAuthenticationMsisdnPinManagement
