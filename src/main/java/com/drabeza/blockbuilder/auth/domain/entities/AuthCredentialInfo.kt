package com.drabeza.blockbuilder.auth.domain.entities

/**
 * A complex class that holds information about a user.
 *
 * This class only express domain related information.
 *
 */
data class AuthCredentialInfo(
    val authPlatform: AuthPlatform,
    val msisdn: Long? = null,
    val email: String? = null,
    val accountId: String? = null,
    val userId: String,
    val appInstallId: String)
