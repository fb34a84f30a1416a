package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SubscriptionType {
    AUTO_RENEWABLE(1);

    private final Integer id;

    SubscriptionType(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
