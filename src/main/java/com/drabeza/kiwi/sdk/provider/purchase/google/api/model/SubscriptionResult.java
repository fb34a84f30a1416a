/*
 * Carries the outcome of a subscription operation: the subscription plus two independent flags. It
 * is built through chained calls such as new
 * SubscriptionResult().withSubscription(s).markRestored().
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;

public class SubscriptionResult {

    private Subscription subscription;
    /**
     * Defaults to false. It is only ever set to true and cannot be cleared, and it can be true
     * together with registered.
     */
    private boolean restored;
    private boolean registered;

    public SubscriptionResult withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    public boolean getRestored() {
        return restored;
    }

    public boolean getRegistered() {
        return registered;
    }

    /**
     * Returns this so that marking can be chained after withSubscription.
     */
    public SubscriptionResult markRestored() {
        this.restored = true;
        return this;
    }

    public SubscriptionResult markRegistered() {
        this.registered = true;
        return this;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
