/*
 * Sealed set of platforms; only MsisdnPincode carries data, its msisdn as a Long.
 */
package com.drabeza.blockbuilder.auth.domain.entities

sealed class AuthPlatform {

  class None : AuthPlatform()

  class Unknown : AuthPlatform()

  class Facebook() : AuthPlatform()

  data class MsisdnPincode(val msisdn: Long) : AuthPlatform()
}
