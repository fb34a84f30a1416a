/*
 * Loads the app configuration with fallbacks. It first tries a remote fetch, or the embedded raw
 * JSON resource when that is forced, then the configuration last persisted in the cache, then the
 * embedded resource. Each successful primary result is written back to the cache as JSON, so a
 * later failed fetch can reuse it. Results reached through a fallback are not persisted, because
 * the persistence step sits before the error handlers in the chain.
 */
package com.drabeza.blockbuilder.core.configuration.repository

import android.content.Context
import com.google.gson.Gson
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.Configuration
import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class ConfigurationDataRepository(
    private val context: Context,
    private val configurationParameters: ConfigurationParameters,
    private val cacheModule: CacheModule,
    private val forceEmbeddedConfigurationJson: Boolean
) : ConfigurationRepository {

    private val gson: Gson by lazy { Gson() }

    private fun fetchEmbeddedConfiguration(): Single<Configuration> {
        val json = context.resources.openRawResource(configurationParameters.embeddedJsonConfiguration)
            .bufferedReader()
            .use { it.readText() }

        BlockBuilderLogger.i(message = "Using embedded configuration")
        return Single.just(gson.fromJson(json, Configuration::class.java))
    }

    private fun fetchLastSuccessfulRemoteConfiguration(): Single<Configuration> {
        val configuration = gson.fromJson(cacheModule.getConfigurationJson(), Configuration::class.java)
        // Covers both an empty cache, where Gson yields null, and cached JSON without a components
        // configuration; either case falls back to the embedded resource.
        return if (configuration?.componentsConfiguration == null) {
            fetchEmbeddedConfiguration()
        } else {
            BlockBuilderLogger.i(message = "Using last persisted configuration")
            Single.just(configuration)
        }
    }

    private fun getConfigurationSource(): Single<Configuration> {
        return if (forceEmbeddedConfigurationJson) {
            // defer postpones the resource read until subscription, so it runs on the io scheduler
            // and its exceptions arrive as errors for the fallbacks below.
            Single.defer { fetchEmbeddedConfiguration() }
        } else {
            ConfigurationApi.instance.getRemoteConfiguration(configurationParameters.remoteJsonUrl)
        }
    }

    private fun persistConfiguration(configuration: Configuration) {
        cacheModule.persistConfigurationJson(gson.toJson(configuration))
    }

    override fun getConfiguration(): Single<Configuration> {
        return getConfigurationSource()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess {
                BlockBuilderLogger.i(message = "Using remote configuration from ${configurationParameters.remoteJsonUrl}")
            }
            .doOnSuccess { configuration ->
                persistConfiguration(configuration)
            }
            .onErrorResumeNext((Function {
                BlockBuilderLogger.e(message = "Error: $it")
                fetchLastSuccessfulRemoteConfiguration()
            }))
            .onErrorResumeNext((Function { fetchEmbeddedConfiguration() }))
    }
}
