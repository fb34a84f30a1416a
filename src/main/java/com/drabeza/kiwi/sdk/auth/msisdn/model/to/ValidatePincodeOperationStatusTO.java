package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of a validate-PIN call as the server sends it. */
@Keep
public enum ValidatePincodeOperationStatusTO {
    SUCCESS,
    INVALID_MSISDN_FORMAT,
    INVALID_PARAMETERS,
    CANNOT_PARSE_REQUEST,
    UNKNOWN_ERROR;
}
