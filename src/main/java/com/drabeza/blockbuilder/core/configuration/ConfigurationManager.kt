package com.drabeza.blockbuilder.core.configuration

import com.google.gson.Gson
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationRepository
import kotlin.reflect.KClass

/**
 * Gives each module its section of the configuration, loaded once from the repository.
 */
class ConfigurationManager internal constructor(private val configurationRepository: ConfigurationRepository) {

    private val gson: Gson by lazy { Gson() }

    /**
     * Blocks until the configuration is loaded: remote first, then the cached copy, then the
     * embedded file.
     */
    val configuration: Configuration by lazy { configurationRepository.getConfiguration().blockingGet() }

    /**
     * Null when the configuration has no section named [key].
     */
    fun <T : Any> getModuleConfig(key: String, clazz: KClass<T>): T? =
        configuration.componentsConfiguration
            ?.get(key)
            ?.let { gson.fromJson(it, clazz.java) }
}
