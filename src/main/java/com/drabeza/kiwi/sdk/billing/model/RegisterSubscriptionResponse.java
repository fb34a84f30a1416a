package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The answer of /subscription/register, /subscription/restore and /on-demand-subscription/register. */
@KeepGettersSetters
public class RegisterSubscriptionResponse {
    private OperationStatus operationStatus;
    private Subscription subscription;

    public OperationStatus getOperationStatus() { return operationStatus; }
    public void setOperationStatus(OperationStatus operationStatus) { this.operationStatus = operationStatus; }
    public Subscription getSubscription() { return subscription; }
    public void setSubscription(Subscription subscription) { this.subscription = subscription; }

    @Override
    public String toString() {
        return "RegisterSubscriptionResponse{operationStatus=" + operationStatus + ", subscription=" + subscription + "}";
    }
}
