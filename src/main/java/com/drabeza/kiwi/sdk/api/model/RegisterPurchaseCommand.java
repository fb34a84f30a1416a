package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A one-off store purchase to hand to the server. */
@KeepGettersSetters
public class RegisterPurchaseCommand {
    private String externalTransactionId;
    private String sku;
    private String receiptData;
    private SubscriptionPlatform monetizationPlatform;

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public RegisterPurchaseCommand withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public RegisterPurchaseCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public RegisterPurchaseCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public SubscriptionPlatform getMonetizationPlatform() {
        return monetizationPlatform;
    }

    public void setMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
    }

    public RegisterPurchaseCommand withMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
        return this;
    }

    public RegisterPurchaseCommand withTransactionId(String transactionId) {
        this.externalTransactionId = transactionId;
        return this;
    }

}
