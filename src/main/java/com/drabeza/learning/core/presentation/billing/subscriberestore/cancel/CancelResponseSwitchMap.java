/*
 * Maps each CancelResponse.ResponseCode to a case number from 1 to 4 for a switch on the cancel
 * result. The array is filled once, when the class is initialized on first read, and is read by
 * the constant's ordinal().
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.cancel;

import com.drabeza.learning.core.data.billing.model.CancelResponse;

public final class CancelResponseSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$CancelResponse$ResponseCode = new int[CancelResponse.ResponseCode.values().length];

    static {
        // SUCCESS takes case 1. A constant left out of this block reads as 0 and matches no case.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$CancelResponse$ResponseCode[CancelResponse.ResponseCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$CancelResponse$ResponseCode[CancelResponse.ResponseCode.ERROR_TO_CANCEL.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$CancelResponse$ResponseCode[CancelResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE.ordinal()] = 3;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$CancelResponse$ResponseCode[CancelResponse.ResponseCode.SUBSCRIPTION_NOT_FOUND.ordinal()] = 4;
    }
}
