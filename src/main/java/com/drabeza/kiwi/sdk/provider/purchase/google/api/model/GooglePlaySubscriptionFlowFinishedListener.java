package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of a Google Play subscription purchase as the server judged it. */
@Keep
public interface GooglePlaySubscriptionFlowFinishedListener {
    void onSuccess(SubscriptionResult result);
    
    void onInvalid(SubscriptionResult result);
    
    void onError();
}
