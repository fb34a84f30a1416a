package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** One credential linked to the account. */
@KeepGettersSetters
public class AccountCredentialInfo {
    private AuthenticationPlatform authenticationPlatform;
    private String key;

    public AuthenticationPlatform getAuthenticationPlatform() {
        return authenticationPlatform;
    }

    public void setAuthenticationPlatform(AuthenticationPlatform authenticationPlatform) {
        this.authenticationPlatform = authenticationPlatform;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
