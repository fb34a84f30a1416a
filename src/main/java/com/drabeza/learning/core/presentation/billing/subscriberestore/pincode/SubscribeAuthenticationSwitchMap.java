/*
 * Builds a lookup table that turns a SubscribeAuthenticationResponse.ResponseCode into a case
 * number from 1 to 10 for a switch on the subscribe-authentication result in the pincode flow. The
 * static block runs once, on first read of the array, and callers index it by ordinal().
 * SubscribeAuthenticationAltSwitchMap numbers the same enum differently, so the two tables cannot
 * be swapped.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode;

import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse;

public final class SubscribeAuthenticationSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode = new int[SubscribeAuthenticationResponse.ResponseCode.values().length];

    static {
        // SUCCESS is 1 here but 3 in the authentication package's table. ERROR_INVALID_CARRIER
        // (5), ONLY_TWO_SKUS (6) and ERROR_INVALID_PINCODE (10) have the same number in both
        // tables.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.TIMEOUT.ordinal()] = 3;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION.ordinal()] = 4;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_CARRIER.ordinal()] = 5;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS.ordinal()] = 6;
        // MORE_THAN_TWO_SKUS directly follows ONLY_TWO_SKUS here as 7, unlike the other table,
        // where it is 9.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS.ordinal()] = 7;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_TO_CANCEL.ordinal()] = 8;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_GENERAL.ordinal()] = 9;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE.ordinal()] = 10;
    }
}
