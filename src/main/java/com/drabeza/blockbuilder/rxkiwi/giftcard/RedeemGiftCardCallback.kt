/*
 * Bridges the gift-card SDK callback into a SingleEmitter, turning each outcome into either the
 * response or a typed exception. RxKiwiPurchaseGiftCard creates one instance per subscription, so
 * each callback feeds only the Single that started that redemption.
 */
package com.drabeza.blockbuilder.rxkiwi.giftcard

import com.drabeza.blockbuilder.rxkiwi.giftcard.errors.GeneralErrorException
import com.drabeza.blockbuilder.rxkiwi.giftcard.errors.GiftCardAlreadyRedeemedException
import com.drabeza.blockbuilder.rxkiwi.giftcard.errors.InvalidGiftCardException
import com.drabeza.blockbuilder.rxkiwi.giftcard.errors.NullResponseException
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.NetworkUnavailableException
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCallback
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionStatus

import io.reactivex.SingleEmitter

internal class RedeemGiftCardCallback(private val emitter: SingleEmitter<GiftCardCreateSubscriptionResponse>) : GiftCardCallback {

    override fun onNetworkUnavailable() {
        emitter.onError(NetworkUnavailableException())
    }

    override fun onError(response: GiftCardCreateSubscriptionResponse?) {
        // The status picks the exception. A null response makes status null and falls through to
        // GeneralErrorException(null), as does any status other than the two listed.
        val exception = when (response?.status) {
            GiftCardCreateSubscriptionStatus.ERROR_GIFTCARD_ALREADY_REDEEMED -> GiftCardAlreadyRedeemedException(response)
            GiftCardCreateSubscriptionStatus.ERROR_INVALID_GIFTCARD -> InvalidGiftCardException(response)
            else -> GeneralErrorException(response)
        }
        emitter.onError(exception)
    }

    override fun onSuccess(response: GiftCardCreateSubscriptionResponse?) {
        // A success call without a response is reported as an error rather than emitted, since a
        // Single cannot carry null.
        when (response) {
            null -> emitter.onError(NullResponseException())
            else -> emitter.onSuccess(response)
        }
    }
}
