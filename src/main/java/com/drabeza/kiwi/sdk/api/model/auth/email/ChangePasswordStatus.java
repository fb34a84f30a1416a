package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum ChangePasswordStatus {
    SUCCESS,
    ERROR_NOT_SIGNED_IN,
    INVALID_PARAMETERS,
    SERVER_ERROR_CONNECTION_FAILURE,
    SERVER_ERROR_INVALID_TOKEN,
    SERVER_ERROR_PARSING_RESPONSE,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    UNKNOWN_ERROR;
}
