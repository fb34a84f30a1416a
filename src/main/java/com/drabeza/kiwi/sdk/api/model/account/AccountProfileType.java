package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum AccountProfileType {
    ALL,
    CONTEXT,
    SUBSCRIPTIONS;
}
