package com.drabeza.kiwi.sdk.auth.tim.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of starting the TIM OAuth flow as the server sends it. */
@Keep
public enum TimStartAuthenticationOperationStatusTO {
    SUCCESS,
    INVALID_PARAMETERS,
    MISSING_CONFIGURATION,
    UNKNOWN_ERROR;
}
