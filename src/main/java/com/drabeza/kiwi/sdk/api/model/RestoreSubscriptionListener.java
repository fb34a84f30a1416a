package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of handing a store subscription to the server for restoring; the same calls as a registration. */
@Keep
public interface RestoreSubscriptionListener extends RegisterSubscriptionListener {
    void onError();
    
    void onInvalidSubscription(Subscription subscription);
    
    void onProcessingSubscription();
    
    void onRegisteredSubscription(Subscription subscription);
    
    void onRestoredSubscription(Subscription subscription);
}
