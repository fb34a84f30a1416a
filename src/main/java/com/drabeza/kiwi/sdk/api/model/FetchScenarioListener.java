package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the Scenario fetched from the server. */
@Keep
public interface FetchScenarioListener {
    void onSuccess(Scenario result);
    
    void onError();
}
