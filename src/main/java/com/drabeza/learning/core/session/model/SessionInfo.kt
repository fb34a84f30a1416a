package com.drabeza.learning.core.session.model

/**
 * What a sign-up sends: the Facebook user token, or the email and password. Fields the chosen
 * method doesn't use stay null.
 */
class SessionInfo(
    val sessionId: String? = null,
    val sessionToken: String? = null,
    val sessionEmail: String? = null,
    val sessionPass: String? = null
)
