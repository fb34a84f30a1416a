/*
 * Builds a lookup table that turns a SubscribeAuthenticationResponse.ResponseCode into a case
 * number from 1 to 10, so a switch on the subscribe-authentication result can branch on plain
 * ints. The static block runs once, on first read of the array. A caller indexes it with ordinal()
 * and switches on the result. The pincode package fills a table for the same enum with different
 * numbers.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.authentication;

import com.drabeza.learning.core.data.billing.model.SubscribeAuthenticationResponse;

public final class SubscribeAuthenticationAltSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode = new int[SubscribeAuthenticationResponse.ResponseCode.values().length];

    static {
        // The numbers are not shared with the pincode table for this enum. TIMEOUT is 1 here but 3
        // there, and SUCCESS is 3 here but 1 there. A switch has to read the same table its case
        // labels were numbered from.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.TIMEOUT.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE.ordinal()] = 4;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_CARRIER.ordinal()] = 5;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_ONLY_TWO_SKUS.ordinal()] = 6;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_TO_CANCEL.ordinal()] = 7;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_GENERAL.ordinal()] = 8;
        // MORE_THAN_TWO_SKUS gets 9, after ERROR_GENERAL, so the two SUBSCRIBED_IN_OTHER_PLAN
        // codes are not numbered next to each other. Case labels must use these exact numbers.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.SUBSCRIBED_IN_OTHER_PLAN_MORE_THAN_TWO_SKUS.ordinal()] = 9;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeAuthenticationResponse$ResponseCode[SubscribeAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE.ordinal()] = 10;
    }
}
