package com.drabeza.kiwi.sdk.util.action;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum KiwiActionParameter {
    PUSH_TOKEN;
}
