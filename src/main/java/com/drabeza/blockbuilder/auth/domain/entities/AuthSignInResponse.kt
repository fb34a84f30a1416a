/*
 * Pairs a sign-in response code with an account id and whether a subscription is active.
 */
package com.drabeza.blockbuilder.auth.domain.entities

data class AuthSignInResponse(val responseCode: ResponseCode, val accountId: String,
    val hasActiveSubscription: Boolean) {

  enum class ResponseCode {
    TIMEOUT,
    SUCCESS,
    ACCOUNT_DOES_NOT_EXIST,
    ERROR_NETWORK_UNAVAILABLE,
    ERROR_GENERAL,
    INVALID_PIN_CODE
  }
}
