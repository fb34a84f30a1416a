package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the server's date and time. */
@Keep
public interface RetrieveDateTimeListener {
    void onSuccess(DateTimeResponse dateTimeResponse);
    
    void onError();
}
