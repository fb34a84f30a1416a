package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum FetchAccountStatus {
    SUCCESS,
    ERROR_NETWORK_UNAVAILABLE,
    SERVER_ERROR_CONNECTION_FAILURE,
    SERVER_ERROR_INVALID_TOKEN,
    SERVER_ERROR_PARSING_RESPONSE,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    UNKNOWN_ERROR;
}
