package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum LogoutResultStatus {
    SUCCESS,
    NOT_LOGGED_IN,
    UNKNOWN_ERROR;
}
