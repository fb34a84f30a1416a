/*
 * Builds a lookup table that turns a RestoreWithPincodeResponse.ResponseCode into a case number
 * from 1 to 6, so a switch on the restore-with-pincode result can branch on plain ints. The static
 * block fills the table once, when the class is initialized on first read of the array. A caller
 * indexes it with the constant's ordinal() and switches on the int it gets.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode;

import com.drabeza.learning.core.data.billing.model.RestoreWithPincodeResponse;

public final class RestoreWithPincodeSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode = new int[RestoreWithPincodeResponse.ResponseCode.values().length];

    static {
        // Whatever ordinal SUCCESS has, that slot holds 1. The other five codes get 2 to 6 in the
        // order written, not in enum order.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.ERROR_GENERAL.ordinal()] = 3;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.ERROR_NO_SUBSCRIPTION_FOUND.ordinal()] = 4;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.ERROR_INVALID_PINCODE.ordinal()] = 5;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$RestoreWithPincodeResponse$ResponseCode[RestoreWithPincodeResponse.ResponseCode.ERROR_SUBSCRIPTION_CANCELED.ordinal()] = 6;
    }
}
