package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of a credential check as the server sends it. */
@Keep
public enum CheckCredentialStatusTO {
    CREDENTIAL_EXISTS,
    CREDENTIAL_DOES_NOT_EXIST,
    ERROR_INVALID_PARAMETERS,
    UNKNOWN_ERROR;
}
