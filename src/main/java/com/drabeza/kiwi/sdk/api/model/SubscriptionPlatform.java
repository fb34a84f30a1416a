package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SubscriptionPlatform {
    GOOGLE,
    SBS,
    GIFTCARD,
    APPLE,
    UNKNOWN;
}
