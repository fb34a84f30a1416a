package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of syncing one subscription. */
@Keep
public interface SyncSubscriptionListener {
    void onSuccess(Subscription subscription);
    
    void onError();
    
    void onNetworkUnavailable();
}
