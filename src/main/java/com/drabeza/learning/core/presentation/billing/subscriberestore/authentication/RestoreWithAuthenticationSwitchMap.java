/*
 * Builds a lookup table that turns a RestoreWithAuthenticationResponse.ResponseCode into a case
 * number from 1 to 8, so a switch on the restore-with-authentication result can branch on plain
 * ints. The static block fills the table once, when the class is initialized on first read of the
 * array. A caller indexes the array with the constant's ordinal() and switches on the int it gets
 * back.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.authentication;

import com.drabeza.learning.core.data.billing.model.RestoreWithAuthenticationResponse;

public final class RestoreWithAuthenticationSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode = new int[RestoreWithAuthenticationResponse.ResponseCode.values().length];

    static {
        // Slots are keyed by ordinal, so TIMEOUT gets case 1 wherever it is declared in the enum.
        // Any constant not assigned below keeps Java's default 0, which matches none of the case
        // numbers 1 to 8.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.TIMEOUT.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_MISSING_RECEIVE_SMS_PERMISSION.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE.ordinal()] = 4;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND.ordinal()] = 5;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_INVALID_PINCODE.ordinal()] = 6;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_SUBSCRIPTION_CANCELED.ordinal()] = 7;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithAuthenticationResponse$ResponseCode[RestoreWithAuthenticationResponse.ResponseCode.ERROR_GENERAL.ordinal()] = 8;
    }
}
