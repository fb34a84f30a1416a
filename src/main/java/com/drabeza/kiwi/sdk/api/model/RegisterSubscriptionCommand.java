package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A store subscription to hand to the server. */
@KeepGettersSetters
public class RegisterSubscriptionCommand {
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

    public RegisterSubscriptionCommand withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public RegisterSubscriptionCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public RegisterSubscriptionCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }

    public RegisterSubscriptionCommand withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
        return this;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public RegisterSubscriptionCommand withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public Boolean getShouldBeRestored() {
        return shouldBeRestored;
    }

    public void setShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
    }

    public RegisterSubscriptionCommand withShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
        return this;
    }

    public RegisterSubscriptionCommand withTransactionId(String transactionId) {
        this.externalTransactionId = transactionId;
        return this;
    }

}
