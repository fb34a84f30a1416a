package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

/** A carrier-billing answer that carries the subscription it concerns; T is the concrete response. */
@Keep
@KeepClassMemberNames
@SuppressWarnings("unchecked")
public class BaseSubscribeResponse<T extends BaseSubscribeResponse> extends BaseSbsResponse<T> {

    protected Subscription subscription;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public T withSubscription(Subscription subscription) {
        setSubscription(subscription);
        return (T) this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", message='" + message + "', subscription=" + subscription + "}";
    }
}
