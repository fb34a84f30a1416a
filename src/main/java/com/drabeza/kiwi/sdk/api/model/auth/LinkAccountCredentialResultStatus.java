package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum LinkAccountCredentialResultStatus {
    SUCCESS,
    ERROR_ACCOUNT_ALREADY_HAS_CREDENTIAL_FOR_PLATFORM,
    ERROR_CREDENTIAL_ALREADY_USED,
    ERROR_INVALID_TOKEN,
    INVALID_PARAMETERS,
    SERVER_ERROR_CONNECTION_FAILURE,
    SERVER_ERROR_PARSING_RESPONSE,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    SERVER_UNKNOWN_ERROR;
}
