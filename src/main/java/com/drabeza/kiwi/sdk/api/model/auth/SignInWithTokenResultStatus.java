package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SignInWithTokenResultStatus {
    SUCCESS,
    SUCCESS_ALREADY_LOGGED_TO_TOKEN,
    INVALID_TOKEN,
    NETWORK_UNAVAILABLE,
    SERVER_ERROR,
    UNKNOWN_ERROR;
}
