package com.drabeza.kiwi.sdk.api.model.auth.tim;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum TimStartAuthenticationStatus {
    SUCCESS,
    ERROR_CONNECTION_FAILURE,
    ERROR_PARSING_SERVER_RESPONSE,
    SERVER_ERROR_INVALID_PARAMETERS,
    SERVER_ERROR_MISSING_CONFIGURATION,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    SERVER_UNKNOWN_ERROR,
    UNKNOWN_ERROR;
}
