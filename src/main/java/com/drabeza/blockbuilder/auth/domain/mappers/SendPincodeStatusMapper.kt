/*
 * Translates each SDK pincode-sending status into the app's AuthRequestPincodeResponse, one enum
 * constant to one response code. The when is used as an expression and has no else branch, so the
 * compiler requires a branch for every SendPincodeStatus constant. If a new constant is added to
 * that enum, this file will not compile until it is mapped here.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus

fun SendPincodeStatus.toAuthRequestPincodeResponse(): AuthRequestPincodeResponse {
  return when (this) {
    SendPincodeStatus.SUCCESS -> AuthRequestPincodeResponse(
        AuthRequestPincodeResponse.ResponseCode.SUCCESS
    )

    // A connection failure is reported to the app as a network-unavailable code, not as a server
    // error. Every other constant keeps the same name on both sides.
    SendPincodeStatus.SERVER_ERROR_CONNECTION_FAILURE -> AuthRequestPincodeResponse(
        AuthRequestPincodeResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE
    )

    SendPincodeStatus.UNKNOWN_ERROR -> AuthRequestPincodeResponse(
        AuthRequestPincodeResponse.ResponseCode.UNKNOWN_ERROR
    )

    SendPincodeStatus.ERROR_INVALID_MSISDN -> AuthRequestPincodeResponse(
        AuthRequestPincodeResponse.ResponseCode.ERROR_INVALID_MSISDN
    )

    SendPincodeStatus.SERVER_ERROR_INVALID_CONFIGURATION ->
      AuthRequestPincodeResponse(
          AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_INVALID_CONFIGURATION
      )

    SendPincodeStatus.SERVER_ERROR_SENDING_PINCODE ->
      AuthRequestPincodeResponse(
          AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_SENDING_PINCODE
      )

    SendPincodeStatus.SERVER_ERROR_PARSING_RESPONSE ->
      AuthRequestPincodeResponse(
          AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_PARSING_RESPONSE
      )

    SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE ->
      AuthRequestPincodeResponse(
          AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_UNEXPECTED_RESPONSE
      )

    SendPincodeStatus.SERVER_ERROR_UNKNOWN -> AuthRequestPincodeResponse(
        AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_UNKNOWN
    )

    SendPincodeStatus.SERVER_ERROR_COULD_NOT_DETECT_CARRIER ->
      AuthRequestPincodeResponse(
          AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_COULD_NOT_DETECT_CARRIER
      )
  }
}
