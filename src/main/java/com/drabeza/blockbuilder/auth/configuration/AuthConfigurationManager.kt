package com.drabeza.blockbuilder.auth.configuration

/**
 * Contract for accessing the auth configuration information on feature's side.
 */
interface AuthConfigurationManager {

    val isFacebookAuthEnabled: Boolean

    val isMsisdnPinAuthEnabled: Boolean

    val disableMsisdnPinAuthOutsideBrazil: Boolean

    val useAutomaticSmsPinRetrieval: Boolean
}
