package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum GiftCardCreateSubscriptionStatus {
    SUCCESS,
    SUCCESS_NOT_LINKED,
    ERROR_GIFTCARD_ALREADY_EXPIRED,
    ERROR_GIFTCARD_ALREADY_REDEEMED,
    ERROR_GIFTCARD_EXPIRED,
    ERROR_GIFTCARD_NOT_RESERVED,
    ERROR_INVALID_GIFTCARD,
    ERROR_REGISTERING_SUBSCRIPTION_ON_KIWI,
    ERROR_UNKNOWN,
    INVALID_PARAMETERS;
}
