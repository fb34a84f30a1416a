package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of a carrier-billing operation. */
@Keep
public interface CarrierBillingOperationCallbackListener <T> {
    void onSuccess(T response);
    
    void onError(T response);
    
    void onNetworkUnavailable();
}
