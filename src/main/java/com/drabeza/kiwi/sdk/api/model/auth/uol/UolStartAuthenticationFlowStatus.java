package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum UolStartAuthenticationFlowStatus {
    SERVER_ERROR_NETWORK_FAILURE,
    SERVER_ERROR_PARSING_RESPONSE,
    UNKNOWN_ERROR;
}
