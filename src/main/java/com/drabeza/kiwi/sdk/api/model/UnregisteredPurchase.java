package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A one-off store purchase not yet registered with the server. */
@KeepGettersSetters
public class UnregisteredPurchase {
    private String sku;
    private String externalTransactionId;
    private String receiptData;
    private SubscriptionPlatform monetizationPlatform;
    /** True for a purchase that is an on-demand subscription (registered at /on-demand-subscription/register). */
    private Boolean shouldRegisterSubscription;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public SubscriptionPlatform getMonetizationPlatform() {
        return monetizationPlatform;
    }

    public void setMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
    }

    public Boolean getShouldRegisterSubscription() {
        return shouldRegisterSubscription;
    }

    public void setShouldRegisterSubscription(Boolean shouldRegisterSubscription) {
        this.shouldRegisterSubscription = shouldRegisterSubscription;
    }
}
