package com.drabeza.learning.core.account.contract

/**
 * Exposes three nullable string accessors, so callers must handle null results.
 */
class AccountDetails {

    fun getFirstValue(): String? = throw NullPointerException()

    fun getSecondValue(): String? = throw NullPointerException()

    fun getThirdValue(): String? = throw NullPointerException()
}
