package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of a gift-card redemption. */
@Keep
public interface GiftCardCallback {
    void onSuccess(GiftCardCreateSubscriptionResponse response);
    
    void onError(GiftCardCreateSubscriptionResponse response);
    
    void onNetworkUnavailable();
}
