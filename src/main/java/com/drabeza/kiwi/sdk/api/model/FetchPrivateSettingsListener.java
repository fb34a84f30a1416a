package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the PrivateSettings fetched from the server. */
@Keep
public interface FetchPrivateSettingsListener {
    void onSuccess(PrivateSettings result);
    
    void onError();
}
