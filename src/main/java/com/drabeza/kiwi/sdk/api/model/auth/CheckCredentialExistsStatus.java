package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum CheckCredentialExistsStatus {
    CREDENTIAL_EXISTS,
    CREDENTIAL_DOES_NOT_EXIST,
    INVALID_PARAMETERS,
    NETWORK_ERROR,
    SERVER_ERROR_UNKNOWN,
    UNKNOWN_ERROR;
}
