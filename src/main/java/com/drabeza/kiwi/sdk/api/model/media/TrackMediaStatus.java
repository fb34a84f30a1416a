package com.drabeza.kiwi.sdk.api.model.media;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum TrackMediaStatus {
    SUCCESS,
    INVALID_PARAMETERS,
    UNKNOWN_ERROR;
}
