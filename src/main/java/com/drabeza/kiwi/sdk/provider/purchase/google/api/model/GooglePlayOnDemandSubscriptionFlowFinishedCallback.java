package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of a Google Play on-demand purchase. */
@Keep
public interface GooglePlayOnDemandSubscriptionFlowFinishedCallback {
    void onSuccess(SubscriptionResult result);
    
    void onInvalid(SubscriptionResult result);
    
    void onProcessing();
    
    void onErrorProcessing();
    
    void onFailurePurchasing(IabResult result);
    
    void onFailureConsumingPreviousPurchase(IabResult result);
    
    void onFailureRestoringExistingSubscription();
}
