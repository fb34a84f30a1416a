package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of a carrier-billing operation that waits for the SMS PIN itself. */
@Keep
public interface AuthenticatedCarrierBillingOperationCallbackListener <T> extends CarrierBillingOperationCallbackListener<T> {
    void onTimeout();
    
    void onMissingReceiveSMSPermission();
}
