package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** The ways to sign in; the id is what the server knows the platform by. */
@Keep
public enum AuthenticationPlatform {
    EMAIL_PASSWORD(1),
    FACEBOOK(2),
    MSISDN_PIN(3),
    UOL(4);

    private final Integer id;

    AuthenticationPlatform(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public static AuthenticationPlatform getById(Integer id) {
        for (AuthenticationPlatform platform : values()) {
            if (platform.id.equals(id)) {
                return platform;
            }
        }
        return null;
    }
}
