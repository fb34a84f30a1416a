/*
 * Sealed set of two platforms, MsisdnPin and Facebook, neither carrying data.
 */
package com.drabeza.blockbuilder.auth.domain.entities

sealed class InternalAuthPlatform {

  class MsisdnPin : InternalAuthPlatform()

  class Facebook() : InternalAuthPlatform()
}
