/*
 * Holds the PREMIUM and FREE string constants under one object.
 */
package com.drabeza.learning.core.data.mycourses.model

object Restriction {
  val PREMIUM = "PREMIUM"
  val FREE = "FREE"
}
