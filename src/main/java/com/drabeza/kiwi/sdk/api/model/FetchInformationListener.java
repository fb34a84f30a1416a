package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the UserInfo fetched from the server. */
@Keep
public interface FetchInformationListener {
    void onSuccess(UserInfo result);
    
    void onError();
}
