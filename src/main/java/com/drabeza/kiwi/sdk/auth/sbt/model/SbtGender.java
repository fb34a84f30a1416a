package com.drabeza.kiwi.sdk.auth.sbt.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Gender as the SBT profile records it. */
@Keep
public enum SbtGender {
    MALE,
    FEMALE,
    OTHER;
}
