package com.drabeza.blockbuilder.auth.configuration

/**
 * Wraps an AuthConfiguration; a missing flag is off.
 */
class AuthConfigurationManagerImpl(private val authConfiguration: AuthConfiguration) :
    AuthConfigurationManager {

    override val isFacebookAuthEnabled: Boolean
        get() = authConfiguration.facebookAuthEnabled ?: false

    override val isMsisdnPinAuthEnabled: Boolean
        get() = authConfiguration.msisdnPinAuthEnabled ?: false

    override val disableMsisdnPinAuthOutsideBrazil: Boolean
        get() = authConfiguration.disableMsisdnPinAuthOutsideBrazil ?: false

    override val useAutomaticSmsPinRetrieval: Boolean
        get() = authConfiguration.useAutomaticSmsPinRetrieval ?: false
}
