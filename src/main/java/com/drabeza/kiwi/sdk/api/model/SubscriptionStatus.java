package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SubscriptionStatus {
    ACTIVE,
    TRIAL,
    CANCELLED,
    EXPIRED,
    WAITING_RENEW,
    SERVER_UNKNOWN,
    UNKNOWN;
}
