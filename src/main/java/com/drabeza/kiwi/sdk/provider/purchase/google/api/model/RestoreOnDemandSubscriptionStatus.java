package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum RestoreOnDemandSubscriptionStatus {
    ERROR,
    INVALID,
    PROCESSING,
    REGISTERED,
    RESTORED;
}
