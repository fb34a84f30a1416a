package com.drabeza.blockbuilder.core.configuration

import androidx.annotation.RawRes

data class ConfigurationParameters(
    @RawRes val embeddedJsonConfiguration: Int,
    val remoteJsonUrl: String
)
