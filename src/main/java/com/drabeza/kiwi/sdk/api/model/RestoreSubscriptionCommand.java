package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A store subscription to hand to the server. */
@KeepGettersSetters
public class RestoreSubscriptionCommand {
    private String externalTransactionId;
    private String sku;
    private String receiptData;
    private SubscriptionPlatform subscriptionPlatform;
    private SubscriptionType subscriptionType;
    private Boolean shouldBeRestored;

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public RestoreSubscriptionCommand withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public RestoreSubscriptionCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public RestoreSubscriptionCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }

    public RestoreSubscriptionCommand withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
        return this;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public RestoreSubscriptionCommand withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public Boolean getShouldBeRestored() {
        return shouldBeRestored;
    }

    public void setShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
    }

    public RestoreSubscriptionCommand withShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
        return this;
    }

    public RestoreSubscriptionCommand withTransactionId(String transactionId) {
        this.externalTransactionId = transactionId;
        return this;
    }

}
