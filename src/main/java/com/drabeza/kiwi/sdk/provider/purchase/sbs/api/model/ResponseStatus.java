package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum ResponseStatus {
    PINCODE_SENT_SUCCESSFULLY,
    SUBSCRIPTION_RESTORED,
    SUBSCRIPTION_CANCELED,
    INVALID_PINCODE,
    NO_SUBSCRIPTION_FOUND,
    NO_APPLICATION_CONFIG_FOUND,
    UNSUPPORTED_CARRIER,
    SUBSCRIPTION_ALREADY_REGISTERED_TO_OTHER_SKU,
    BILLING_PLATFORM_ERROR,
    CLIENT_ERROR,
    UNKNOWN_ERROR;
}
