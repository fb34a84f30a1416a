package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SmtCancelSubscriptionStatus {
    SUCCESS,
    ERROR_PARSING_RESPONSE,
    INVALID_CONFIGURATION_ERROR,
    INVALID_PARAMETERS_ERROR,
    KIWI_SYNCING_ERROR,
    NETWORK_ERROR,
    SMT_ERROR,
    UNEXPECTED_RESPONSE,
    UNKNOWN,
    UNKNOWN_KIWI_ERROR,
    UNSUPPORTED_CARRIER_ERROR;
}
