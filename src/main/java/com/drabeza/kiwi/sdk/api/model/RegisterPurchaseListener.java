package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of registering a one-off purchase. */
@Keep
public interface RegisterPurchaseListener {
    void onRegisteredPurchase(String externalTransactionId);
    
    void onProcessingPurchase();
    
    void onError(String message);
}
