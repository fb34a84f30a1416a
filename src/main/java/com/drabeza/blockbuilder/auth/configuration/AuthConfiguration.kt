package com.drabeza.blockbuilder.auth.configuration

/**
 * The "account" section of the BlockBuilder configuration. Any flag may be null; the manager reads
 * null as off.
 */
data class AuthConfiguration(
    val facebookAuthEnabled: Boolean?,
    val msisdnPinAuthEnabled: Boolean?,
    val disableMsisdnPinAuthOutsideBrazil: Boolean?,
    val useAutomaticSmsPinRetrieval: Boolean?
)
