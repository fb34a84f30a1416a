package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the SharedSettings fetched from the server. */
@Keep
public interface FetchSharedSettingsListener {
    void onSuccess(SharedSettings result);
    
    void onError();
}
