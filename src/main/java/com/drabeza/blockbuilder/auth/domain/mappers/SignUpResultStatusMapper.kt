/*
 * Maps an SDK sign-up status to an AuthSignUpResponse code. Five statuses have their own code, and
 * any other status falls to else and becomes ERROR_GENERAL. Because of that else, constants later
 * added to SignUpResultStatus compile without complaint and are reported as general errors.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus

fun SignUpResultStatus.toAuthSignUpResponse(): AuthSignUpResponse {
  return when (this) {
    SignUpResultStatus.SUCCESS -> AuthSignUpResponse(AuthSignUpResponse.ResponseCode.SUCCESS)

    SignUpResultStatus.SERVER_ERROR_CONNECTION_FAILURE -> AuthSignUpResponse(
        AuthSignUpResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE
    )

    // An existing credential is reported as the account already existing.
    SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS -> AuthSignUpResponse(
        AuthSignUpResponse.ResponseCode.ACCOUNT_ALREADY_EXIST
    )

    SignUpResultStatus.SERVER_ERROR_INVALID_CREDENTIAL ->
      AuthSignUpResponse(AuthSignUpResponse.ResponseCode.INVALID_PINCODE)

    SignUpResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION ->
      AuthSignUpResponse(AuthSignUpResponse.ResponseCode.TIMEOUT)

    else -> AuthSignUpResponse(AuthSignUpResponse.ResponseCode.ERROR_GENERAL)
  }
}
