/*
 * Configures BlockBuilder logging at the ERROR level with throwables not ignored; HubApplication
 * passes it to the log initializer.
 */
package com.drabeza.learning.core

import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.logger.LogLevel

internal object LogConfigurer {

    internal fun configureLogging(initializer: BlockBuilder.LogInitializer) {
        initializer.setLogLevel(LogLevel.ERROR)
        initializer.setIgnoreThrowable(false)
    }
}
