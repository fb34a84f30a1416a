package com.drabeza.kiwi.sdk.auth.uol.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowStatus;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of starting the UOL OAuth flow as the server sends it. */
@Keep
public enum UolStartAuthenticationResultStatusTO {
    SUCCESS,
    INVALID_PARAMETERS,
    MISSING_CONFIGURATION,
    UNKNOWN_ERROR;

    /** The public status for the server's; a missing status is a reply that could not be read. */
    public static UolStartAuthenticationFlowStatus parseStatusTO(UolStartAuthenticationResultStatusTO status) {
        if (status == null) {
            return UolStartAuthenticationFlowStatus.SERVER_ERROR_PARSING_RESPONSE;
        }
        switch (status) {
            case SUCCESS:
                return UolStartAuthenticationFlowStatus.SUCCESS;
            case INVALID_PARAMETERS:
                return UolStartAuthenticationFlowStatus.SERVER_ERROR_INVALID_PARAMETERS;
            case MISSING_CONFIGURATION:
                return UolStartAuthenticationFlowStatus.SERVER_ERROR_MISSING_CONFIGURATION;
            default:
                return UolStartAuthenticationFlowStatus.SERVER_UNKNOWN_ERROR;
        }
    }
}
