/*
 * Wraps a phone number kept as a String, compared by value.
 */
package com.drabeza.learning.core.billing.repository

data class Msisdn(val msisdnString: String)
