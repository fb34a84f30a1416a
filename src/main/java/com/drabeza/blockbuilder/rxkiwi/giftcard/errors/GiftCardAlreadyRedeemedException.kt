/*
 * Exception for a subscription-creation response which shows that the gift card has already been
 * redeemed.
 */
package com.drabeza.blockbuilder.rxkiwi.giftcard.errors

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse

class GiftCardAlreadyRedeemedException(
    response: GiftCardCreateSubscriptionResponse
) : Exception("Gift card already redeemed")
