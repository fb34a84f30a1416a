package com.drabeza.blockbuilder.core

import android.content.Context
import androidx.annotation.RawRes
import com.drabeza.blockbuilder.accessibility.BlockBuilderAccessibilityManager
import com.drabeza.blockbuilder.analytics.EventTracker
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.trackers.AndroidDebugLogTracker
import com.drabeza.blockbuilder.analytics.trackers.FacebookTracker
import com.drabeza.blockbuilder.analytics.trackers.FirebaseTracker
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManagerImpl
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.ConfigurationManager
import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationDataRepository
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.blockbuilder.core.logger.LogLevel

/**
 * Holds the shared dependency pool and runs the setup that blockBuilder { } asks for.
 */
object BlockBuilder {

    private const val DEBUG_LOG_TAG = "BLOCK_BUILDER_ANALYTICS"

    val dependencyPool = DependencyPool()

    private var configurationParameters: ConfigurationParameters? = null

    fun configuration(configurationParameters: ConfigurationParameters): BlockBuilder {
        this.configurationParameters = configurationParameters
        return this
    }

    fun configureLog(logLevel: LogLevel, ignoreThrowable: Boolean): BlockBuilder {
        BlockBuilderLogger.logLevel = logLevel
        BlockBuilderLogger.ignoresThrowable = ignoreThrowable
        return this
    }

    /**
     * Pools the context, cache, configuration and Firebase property manager, starts the built-in
     * trackers and tracks the accessibility settings when asked to.
     */
    fun init(
        context: Context,
        analyticsVersion: AnalyticsEventVersion,
        debugAnalyticsTrackerEnabled: Boolean,
        useEmbeddedConfigurationJson: Boolean,
        accessibilityAnalyticsEventsEnabled: Boolean,
        propertiesStateMap: MutableMap<String, Boolean>,
        subscriptionSkuPrefixes: List<String>
    ) {
        val applicationContext = context.applicationContext ?: context
        val parameters = configurationParameters
            ?: throw IllegalStateException("BlockBuilder.configuration must be called before init")

        dependencyPool.clear()
        dependencyPool.add(applicationContext)

        val cacheModule = CacheModule(applicationContext)
        dependencyPool.add(cacheModule)
        dependencyPool.add(
            ConfigurationManager(
                ConfigurationDataRepository(applicationContext, parameters, cacheModule, useEmbeddedConfigurationJson)
            )
        )

        val firebasePropertyManager = BlockBuilderFirebasePropertyManagerImpl(applicationContext, subscriptionSkuPrefixes)
        propertiesStateMap.forEach { (propertyName, enabled) ->
            firebasePropertyManager.setupPropertyState(propertyName, enabled)
        }
        dependencyPool.safeGet(BlockBuilderFirebasePropertyManager::class.java) { firebasePropertyManager }

        EventTracker.analyticsVersion = analyticsVersion
        EventTracker.registerTracker(FirebaseTracker(applicationContext))
        EventTracker.registerTracker(FacebookTracker(applicationContext))
        EventTracker.registerTracker(AndroidDebugLogTracker(DEBUG_LOG_TAG, debugAnalyticsTrackerEnabled))

        if (accessibilityAnalyticsEventsEnabled) {
            BlockBuilderAccessibilityManager(applicationContext).trackAnalyticsEvents()
        }
    }

    /**
     * Collects the settings given inside blockBuilder { }.
     */
    class BlockBuilderInitializer {
        var context: Context? = null
            private set
        @RawRes
        var jsonResource: Int? = null
            private set
        var remoteJsonUrl: String? = null
            private set
        var analyticsVersion: AnalyticsEventVersion? = null
            private set
        var useEmbeddedConfigurationJson: Boolean = false
            private set
        var debugAnalyticsTrackerEnabled: Boolean = false
            private set
        var accessibilityAnalyticsEventsEnabled: Boolean = false
            private set
        val logInitializer = LogInitializer()
        val analyticsInitializer = AnalyticsInitializer()

        fun setContext(context: Context) {
            this.context = context
        }

        fun setJsonResource(@RawRes jsonResource: Int) {
            this.jsonResource = jsonResource
        }

        fun setRemoteJsonUrl(remoteJsonUrl: String) {
            this.remoteJsonUrl = remoteJsonUrl
        }

        fun setAnalyticsVersion(analyticsVersion: AnalyticsEventVersion) {
            this.analyticsVersion = analyticsVersion
        }

        fun setUseEmbeddedConfigurationJson(useEmbeddedConfigurationJson: Boolean) {
            this.useEmbeddedConfigurationJson = useEmbeddedConfigurationJson
        }

        fun setDebugAnalyticsTrackerEnabled(enabled: Boolean) {
            this.debugAnalyticsTrackerEnabled = enabled
        }

        fun setAccessibilityAnalyticsEventsEnabled(enabled: Boolean) {
            this.accessibilityAnalyticsEventsEnabled = enabled
        }

        fun log(configure: (LogInitializer) -> Unit) {
            configure(logInitializer)
        }

        fun analytics(configure: (AnalyticsInitializer) -> Unit) {
            configure(analyticsInitializer)
        }
    }

    class LogInitializer {
        var logLevel: LogLevel = LogLevel.ERROR
            private set
        var ignoreThrowable: Boolean = false
            private set

        fun setLogLevel(logLevel: LogLevel) {
            this.logLevel = logLevel
        }

        fun setIgnoreThrowable(ignoreThrowable: Boolean) {
            this.ignoreThrowable = ignoreThrowable
        }
    }

    class AnalyticsInitializer {
        var subscriptionSkuPrefixes: List<String> = emptyList()
            private set
        val enabledFirebasePropertiesInitializer = EnabledFirebasePropertiesInitializer()

        fun setSubscriptionSkuPrefixes(subscriptionSkuPrefixes: List<String>) {
            this.subscriptionSkuPrefixes = subscriptionSkuPrefixes
        }
    }

    /**
     * Firebase property name to enabled; properties not named stay enabled.
     */
    class EnabledFirebasePropertiesInitializer {
        val propertiesStateMap: MutableMap<String, Boolean> = mutableMapOf()
    }
}
