package com.drabeza.learning.core.session.model

/**
 * Both accessors are nullable, so callers must handle a missing token or id.
 */
class SessionInfo {

    fun getSessionToken(): String? = throw NullPointerException()

    fun getSessionId(): String? = throw NullPointerException()
}
