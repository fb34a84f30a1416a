package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum UolStartAuthenticationFlowStatus {
    SUCCESS,
    SERVER_ERROR_INVALID_PARAMETERS,
    SERVER_ERROR_MISSING_CONFIGURATION,
    SERVER_UNKNOWN_ERROR,
    SERVER_ERROR_NETWORK_FAILURE,
    SERVER_ERROR_PARSING_RESPONSE,
    UNKNOWN_ERROR;
}
