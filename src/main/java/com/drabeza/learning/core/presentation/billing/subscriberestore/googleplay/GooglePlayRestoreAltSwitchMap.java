/*
 * Maps each SubscribeRestoreWithGooglePlayResponse.ResponseCode to a case number from 1 to 3 for a
 * switch on the Google Play restore result. The static block fills the array once, on first read,
 * and callers index it by ordinal(). Its numbering matches GooglePlayRestoreSwitchMap.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay;

import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse;

public final class GooglePlayRestoreAltSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode = new int[SubscribeRestoreWithGooglePlayResponse.ResponseCode.values().length];

    static {
        // SUCCESS is 1, INVALID 2, PROCESSING 3. Any other constant of the enum keeps 0.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.PROCESSING.ordinal()] = 3;
    }
}
