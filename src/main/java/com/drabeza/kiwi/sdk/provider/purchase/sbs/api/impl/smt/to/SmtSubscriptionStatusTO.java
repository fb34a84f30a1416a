package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of an SMT subscribe or cancel, as the server sends it. */
@Keep
public enum SmtSubscriptionStatusTO {
    SUCCESS,
    SMT_ERROR,
    KIWI_REGISTERING_ERROR,
    KIWI_SYNCING_ERROR,
    SBS_MODIFY_SUBSCRIPTION_ERROR,
    SBS_INVALID_SUBSCRIPTION_ERROR,
    INVALID_PARAMETERS_ERROR,
    UNSUPPORTED_CARRIER_ERROR,
    INVALID_CONFIGURATION_ERROR,
    UNKNOWN_KIWI_ERROR,
    NETWORK_ERROR;
}
