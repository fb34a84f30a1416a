package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A carrier-billing restore request. */
@KeepGettersSetters
public class RestoreSubscriptionRequest extends BaseSubscribeRequest<RestoreSubscriptionRequest> {
    public RestoreSubscriptionRequest(SubscribeMethod subscribeMethod) {
        super(subscribeMethod);
    }

    private Boolean subscriptionCreatedExternally;

    public RestoreSubscriptionRequest withSubscriptionCreatedExternally(boolean subscriptionCreatedExternally) {
        this.subscriptionCreatedExternally = subscriptionCreatedExternally;
        return this;
    }

    private Boolean skipAuth;

    public RestoreSubscriptionRequest withSkipAuth(boolean skipAuth) {
        this.skipAuth = skipAuth;
        return this;
    }

    public Boolean getSkipAuth() {
        return skipAuth;
    }

    public Boolean getSubscriptionCreatedExternally() {
        return subscriptionCreatedExternally;
    }
}
