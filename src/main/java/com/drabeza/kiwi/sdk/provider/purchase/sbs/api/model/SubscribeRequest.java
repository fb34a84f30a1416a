package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A carrier-billing subscribe request. */
@KeepGettersSetters
public class SubscribeRequest extends BaseSubscribeRequest<SubscribeRequest> {
    public SubscribeRequest(SubscribeMethod subscribeMethod) {
        super(subscribeMethod);
    }
}
