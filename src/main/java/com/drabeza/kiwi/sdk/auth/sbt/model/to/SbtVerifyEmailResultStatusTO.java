package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of an SBT e-mail check as the server sends it; each has a public SbtVerifyEmailResponseStatus of the same name. */
@Keep
public enum SbtVerifyEmailResultStatusTO {
    EMAIL_EXISTS,
    EMAIL_DOES_NOT_EXIST,
    ERROR_INVALID_PARAMETERS,
    ERROR_CONNECTING_TO_SBT,
    ERROR_INVALID_CONFIGURATION,
    ERROR_SERVER_UNKNOWN;
}
