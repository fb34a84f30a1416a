package com.drabeza.kiwi.sdk.auth.sbt.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** The social network an SBT e-mail was registered with. */
@Keep
public enum SbtSocialPlatform {
    NONE,
    FACEBOOK;
}
