/*
 * Wraps the outcome of a pincode request in one response code, where each code carries a lowercase
 * message string matching its constant name.
 */
package com.drabeza.blockbuilder.auth.domain.entities

data class AuthRequestPincodeResponse(val responseCode: ResponseCode) {

  /**
   * Server-side failures share the SERVER_ERROR_ prefix, which sets them apart from network, input
   * and unknown errors.
   */
  enum class ResponseCode(val message: String) {
    SUCCESS("success"),
    ERROR_NETWORK_UNAVAILABLE("error_network_unavailable"),
    UNKNOWN_ERROR("unknown_error"),
    ERROR_INVALID_MSISDN("error_invalid_msisdn"),
    SERVER_ERROR_INVALID_CONFIGURATION("server_error_invalid_configuration"),
    SERVER_ERROR_SENDING_PINCODE("server_error_sending_pincode"),
    SERVER_ERROR_PARSING_RESPONSE("server_error_parsing_response"),
    SERVER_ERROR_UNEXPECTED_RESPONSE("server_error_unexpected_response"),
    SERVER_ERROR_UNKNOWN("server_error_unknown"),
    SERVER_ERROR_COULD_NOT_DETECT_CARRIER("server_error_could_not_detect_carrier")
  }
}
