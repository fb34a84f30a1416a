package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of restoring a Google Play subscription. */
@Keep
public interface GooglePlayRestoreSubscriptionCallback {
    void onSuccess(SubscriptionResult result);
    
    void onInvalid(SubscriptionResult result);
    
    void onProcessing();
    
    void onErrorProcessing();
}
