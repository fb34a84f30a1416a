/*
 * Lists the three internal billing platforms: Google Play, carrier billing and gift card.
 */
package com.drabeza.blockbuilder.billing.domain.entities

sealed class InternalBillingPlatform {

    class GooglePlay : InternalBillingPlatform()
    class CarrierBilling: InternalBillingPlatform()
    class GiftCard: InternalBillingPlatform()
}
