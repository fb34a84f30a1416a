/*
 * Passes the entered gift card code unchanged to the billing module's gift card management and
 * returns its redeem result.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard.usecase

import com.drabeza.blockbuilder.billing.BillingModule

class RedeemGiftCardUseCase(
        private val giftCardBillingManagement: BillingModule.GiftCardBillingManagement
) {

    fun execute(giftCard: String) = giftCardBillingManagement.redeem(giftCard)
}
