package com.drabeza.blockbuilder.core.configuration.exception

/**
 * Thrown when a key is not properly configured in any of json configuration files (remote/local)
 */
internal class MissingJsonConfigurationException(jsonKey: String) : Exception("It looks like you have not properly configured the $jsonKey " +
        "key in your JSON configuration file. Please, make sure you've configured the key properly " +
        "in both local and remote configuration" +
        "files. If you are having troubles, please look at the docs: " +
        "https://docs.example/configuration-keys")
