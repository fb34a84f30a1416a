package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A carrier-billing cancel request; the cancel method picks the SBS or the carrier cancel. */
@KeepGettersSetters
public class CancelSubscriptionRequest extends BaseSubscribeRequest<CancelSubscriptionRequest> {

    /** Who cancels the subscription. */
    public enum CancelMethod {
        CANCEL_BY_SBS,
        CANCEL_BY_CARRIER;
    }

    private CancelMethod cancelMethod;

    public CancelSubscriptionRequest() {
        super(SubscribeMethod.CANCEL);
    }

    public CancelSubscriptionRequest withCancelMethod(CancelMethod cancelMethod) {
        this.cancelMethod = cancelMethod;
        return this;
    }

    public CancelMethod getCancelMethod() {
        return cancelMethod;
    }
}
