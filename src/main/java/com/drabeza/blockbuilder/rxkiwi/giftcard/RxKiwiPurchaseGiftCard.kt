/*
 * Wraps gift-card redemption as a Single. Each subscription calls redeemGiftCard with the code and
 * a fresh RedeemGiftCardCallback, which completes the Single with the response or a typed error.
 */
package com.drabeza.blockbuilder.rxkiwi.giftcard

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.KiwiPurchaseGiftCard
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse

import io.reactivex.Single

class RxKiwiPurchaseGiftCard(private val kiwiPurchaseGiftCard: KiwiPurchaseGiftCard) {

    fun redeemGiftCard(giftCard: String): Single<GiftCardCreateSubscriptionResponse> {
        return Single.create { emitter ->
            kiwiPurchaseGiftCard.redeemGiftCard(giftCard, RedeemGiftCardCallback(emitter))
        }
    }
}
