/*
 * Offers a DSL entry point that collects BlockBuilder setup through a BlockBuilderInitializer
 * lambda, checks the required steps, then configures and starts BlockBuilder. Context, raw JSON
 * resource, remote JSON URL and analytics version are mandatory; a missing one throws
 * MissingInitializationStepError before BlockBuilder is touched. The other values are read as
 * given and passed on in a fixed chain: configuration, then logging, then init.
 */
package com.drabeza.blockbuilder.core

import android.content.Context

import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.core.BlockBuilder.BlockBuilderInitializer
import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.errors.MissingInitializationStepError
import com.drabeza.blockbuilder.core.logger.LogLevel

fun blockBuilder(initializeAction: BlockBuilderInitializer.() -> Unit) {
    // apply runs the caller's block against a fresh initializer, so each call starts from the
    // initializer's defaults.
    val initializer = BlockBuilderInitializer().apply(initializeAction)

    val context: Context = initializer.context ?: throw MissingInitializationStepError(
        "Context not initialized. Please provide a context "
    )

    val rawJsonResourceId = initializer.jsonResource ?: throw MissingInitializationStepError(
        "Raw json not initialized. Please provide a raw json resource"
    )

    val configurationUrl = initializer.remoteJsonUrl ?: throw MissingInitializationStepError(
        "Remote json url not initialized. Please provide a remote json url"
    )

    val analyticsVersion: AnalyticsEventVersion = initializer.analyticsVersion ?: throw MissingInitializationStepError(
        "Analytics version not configured. Please specify analytics version"
    )

    val useEmbeddedConfigurationJson =
        initializer.useEmbeddedConfigurationJson

    val logLevel: LogLevel = initializer.logInitializer.logLevel
    // The value read from ignoreThrowable becomes the second argument of configureLog.
    val shouldCrashOnError: Boolean = initializer.logInitializer.ignoreThrowable
    val isDebugMode = initializer.debugAnalyticsTrackerEnabled
    val isAccessibilityAnalyticsEventsEnabled: Boolean = initializer.accessibilityAnalyticsEventsEnabled
    val propertiesStateMap: MutableMap<String, Boolean> =
        initializer.analyticsInitializer.enabledFirebasePropertiesInitializer.propertiesStateMap

    val subscriptionSkuPrefixes = initializer.analyticsInitializer.subscriptionSkuPrefixes

    // Configuration and log settings are set on BlockBuilder before init receives the context and
    // the remaining values.
    BlockBuilder
        .configuration(
            ConfigurationParameters(rawJsonResourceId, configurationUrl)
        )
        .configureLog(logLevel, shouldCrashOnError)
        .init(
            context,
            analyticsVersion,
            isDebugMode,
            useEmbeddedConfigurationJson,
            isAccessibilityAnalyticsEventsEnabled,
            propertiesStateMap,
            subscriptionSkuPrefixes,
        )
}

/**
 * Inline and reified so the concrete type T is fixed at the call site when the provider is handed
 * to BlockBuilder.dependencyPool; its result is returned.
 */
private inline fun <reified T : Any> addToBlockBuilderPool(
    provider: () -> T
): T = BlockBuilder.dependencyPool(provider)
