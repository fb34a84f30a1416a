/*
 * Maps each SubscribeRestoreWithGooglePlayResponse.ResponseCode to a case number from 1 to 3 for a
 * switch on the Google Play restore result. The array is filled once, on first read, and indexed
 * by ordinal(). It holds the same numbers as GooglePlayRestoreAltSwitchMap.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay;

import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse;

public final class GooglePlayRestoreSwitchMap {
    // Maps each response code ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode = new int[SubscribeRestoreWithGooglePlayResponse.ResponseCode.values().length];

    static {
        // Because the table is sized from values().length, every ordinal is in range. Constants
        // not listed here read as 0, which no case from 1 to 3 matches.
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.INVALID.ordinal()] = 2;
        $SwitchMap$com$drabeza$learning$core$data$billing$model$SubscribeRestoreWithGooglePlayResponse$ResponseCode[SubscribeRestoreWithGooglePlayResponse.ResponseCode.PROCESSING.ordinal()] = 3;
    }
}
