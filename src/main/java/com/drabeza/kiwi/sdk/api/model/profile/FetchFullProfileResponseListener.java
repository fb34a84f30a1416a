package com.drabeza.kiwi.sdk.api.model.profile;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the full profile. */
@Keep
public interface FetchFullProfileResponseListener {
    void onSuccess(FullProfileResponse response);
    
    void onError();
}
