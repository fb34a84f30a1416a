package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum ReSendConfirmationEmailResultStatus {
    SUCCESS,
    INVALID_PARAMETERS,
    SERVER_ERROR_CONNECTION_FAILURE,
    SERVER_ERROR_CREDENTIAL_NOT_FOUND,
    SERVER_ERROR_CREDENTIAL_ALREADY_VALIDATED,
    SERVER_ERROR_PARSING_RESPONSE,
    SERVER_ERROR_UNEXPECTED_RESPONSE,
    UNKNOWN_ERROR;
}
