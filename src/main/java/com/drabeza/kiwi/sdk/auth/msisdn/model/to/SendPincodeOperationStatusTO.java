package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of a send-PIN call as the server sends it. */
@Keep
public enum SendPincodeOperationStatusTO {
    SUCCESS,
    ERROR_COULD_NOT_DETECT_CARRIER,
    ERROR_INVALID_CONFIGURATION,
    ERROR_MISSING_MSISDN,
    ERROR_SENDING_MESSAGE,
    UNKNOWN_ERROR;
}
