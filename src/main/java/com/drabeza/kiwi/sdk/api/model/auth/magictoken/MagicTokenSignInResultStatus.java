package com.drabeza.kiwi.sdk.api.model.auth.magictoken;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum MagicTokenSignInResultStatus {
    SUCCESS,
    ERROR_INVALID_TOKEN,
    ERROR_NETWORK_ERROR,
    ERROR_PARSING_SERVER_RESPONSE,
    UNKNOWN_ERROR;
}
