/*
 * Holds only a sign-up response code, with no account id or subscription flag.
 */
package com.drabeza.blockbuilder.auth.domain.entities

data class AuthSignUpResponse(val responseCode: ResponseCode) {

  enum class ResponseCode {
    TIMEOUT,
    SUCCESS,
    ACCOUNT_ALREADY_EXIST,
    ERROR_NETWORK_UNAVAILABLE,
    INVALID_PINCODE,
    ERROR_GENERAL
  }
}
