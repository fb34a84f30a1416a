package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of an SBT sign-up as the server sends it; each has a public SbtSignUpResultStatus of the same name. */
@Keep
public enum SbtSignUpResponseStatusTO {
    SUCCESS,
    ERROR_INVALID_CREDENTIAL,
    ERROR_CREDENTIAL_ALREADY_EXISTS,
    ERROR_CONNECTING_TO_SBT,
    ERROR_INVALID_PARAMETERS,
    ERROR_INVALID_CONFIGURATION,
    ERROR_SERVER_UNKNOWN;
}
