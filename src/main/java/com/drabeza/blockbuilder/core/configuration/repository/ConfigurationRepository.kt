/*
 * Contract for supplying the configuration as one asynchronous result.
 */
package com.drabeza.blockbuilder.core.configuration.repository

import com.drabeza.blockbuilder.core.configuration.Configuration
import io.reactivex.Single

internal interface ConfigurationRepository {
    fun getConfiguration(): Single<Configuration>
}
