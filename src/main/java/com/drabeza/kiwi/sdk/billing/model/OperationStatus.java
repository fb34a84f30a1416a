package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Outcome of registering or restoring a store subscription, as the server sends it. */
@Keep
public enum OperationStatus {
    REGISTERED,
    RESTORED,
    INVALID_SUBSCRIPTION,
    INVALID_PURCHASE,
    UNKNOWN;
}
