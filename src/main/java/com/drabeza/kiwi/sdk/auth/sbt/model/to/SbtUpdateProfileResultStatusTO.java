package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of an SBT profile update as the server sends it; each has a public SbtUpdateProfileResultStatus of the same name. */
@Keep
public enum SbtUpdateProfileResultStatusTO {
    SUCCESS,
    ERROR_INVALID_TOKEN,
    ERROR_INVALID_PARAMETERS,
    ERROR_CONNECTING_TO_SBT,
    ERROR_INVALID_CONFIGURATION,
    ERROR_SERVER_UNKNOWN;
}
