package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SubscriptionPlatform {
    GOOGLE(1),
    SBS(2),
    GIFTCARD(3),
    APPLE(4),
    UNKNOWN(0);

    private final Integer id;

    SubscriptionPlatform(Integer id) {
        this.id = id;
    }

    /** What the server knows the platform by (the subscription_platform / monetization_platform query). */
    public Integer getId() {
        return id;
    }
}
