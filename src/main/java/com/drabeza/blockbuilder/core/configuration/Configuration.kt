package com.drabeza.blockbuilder.core.configuration

import com.google.gson.JsonObject

/**
 * The configuration JSON; each module reads its own section of componentsConfiguration.
 */
data class Configuration(
    val componentsConfiguration: JsonObject?
)
