package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum UolAuthenticationFlowResultStatus {
    SUCCESS,
    ERROR_CREATING_ACCOUNT,
    ERROR_REGISTERING_SUBSCRIPTION,
    ERROR_SERVER_UNKNOWN,
    ERROR_USER_NOT_SUBSCRIBED,
    INVALID_CONFIGURATION,
    INVALID_RESULT_URI,
    SERVER_ERROR_PARSING_RESPONSE,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    SERVER_INVALID_PARAMETERS,
    UNKNOWN_ERROR;
}
