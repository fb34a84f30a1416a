package com.drabeza.blockbuilder.rxkiwi.giftcard.errors

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse

class GeneralErrorException(
    val response: GiftCardCreateSubscriptionResponse?
) : Exception("Gift card could not be redeemed: ${response?.status}")
