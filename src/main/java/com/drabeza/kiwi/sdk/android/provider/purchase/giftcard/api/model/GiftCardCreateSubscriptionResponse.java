package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The server's answer to a gift-card redemption. */
@KeepGettersSetters
public class GiftCardCreateSubscriptionResponse {
    private GiftCardCreateSubscriptionStatus status;
    private String message;
    private Subscription subscription;

    public GiftCardCreateSubscriptionStatus getStatus() {
        return status;
    }

    public void setStatus(GiftCardCreateSubscriptionStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

}
