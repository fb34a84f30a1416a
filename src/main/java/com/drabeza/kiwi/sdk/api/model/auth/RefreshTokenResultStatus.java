package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum RefreshTokenResultStatus {
    SUCCESS,
    NOT_LOGGED_IN,
    SERVER_REJECTED_REQUEST,
    UNKNOWN_ERROR;
}
