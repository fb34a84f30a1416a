package com.drabeza.kiwi.sdk.api.model.auth.tim;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum TimAuthenticationFlowResultStatus {
    SUCCESS,
    INVALID_RESULT_URI,
    UNKNOWN_ERROR;
}
