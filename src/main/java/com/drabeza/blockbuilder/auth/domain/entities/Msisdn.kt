/*
 * Splits a cleaned phone string into a country code, a two-character ddd and the remaining number,
 * then joins them back as text or a Long.
 */
package com.drabeza.blockbuilder.auth.domain.entities

import com.drabeza.blockbuilder.auth.utils.replaceMsisdnSpecialChars

class Msisdn private constructor(val countryCode: String, val ddd: String, val number: String) {

  companion object {

    private const val DEFAULT_COUNTRY_CODE = "55"

    fun fromString(string: String, countryCode: String = Msisdn.DEFAULT_COUNTRY_CODE): Msisdn {
      val replacedString = string.replaceMsisdnSpecialChars()
      // Cleaned text shorter than two characters makes substring throw; for example, 11987654321
      // gives ddd 11, number 987654321 and the string 5511987654321.
      val ddd = replacedString.substring(0, 2)
      val number = replacedString.substring(2)
      return Msisdn(countryCode, ddd, number)
    }
  }

  /**
   * Throws NumberFormatException on non-digits or values beyond Long range.
   */
  fun toLong(): Long {
    return "$countryCode$ddd$number".toLong()
  }

  override fun toString(): String {
    return "$countryCode$ddd$number"
  }
}
