/*
 * Returns an account credential's key only when it is exactly 13 characters long, otherwise null.
 */
package com.drabeza.learning.core.input

import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo

private const val msisdnLength = 13

fun AccountCredentialInfo.getMsisdn(): String? {
    return if (key.length == msisdnLength) key else null
}
