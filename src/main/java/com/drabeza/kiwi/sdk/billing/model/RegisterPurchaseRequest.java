package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The body of /purchase/register: one store purchase handed to the server to judge. */
@KeepGettersSetters
public class RegisterPurchaseRequest {
    private String userId;
    private String appInstallId;
    private String sku;
    private String externalTransactionId;
    private String receiptData;
    private Long requesterLocalTime;

    public String getUserId() { return userId; }
    public RegisterPurchaseRequest withUserId(String userId) { this.userId = userId; return this; }
    public String getAppInstallId() { return appInstallId; }
    public RegisterPurchaseRequest withAppInstallId(String appInstallId) { this.appInstallId = appInstallId; return this; }
    public String getSku() { return sku; }
    public RegisterPurchaseRequest withSku(String sku) { this.sku = sku; return this; }
    public String getExternalTransactionId() { return externalTransactionId; }
    public RegisterPurchaseRequest withExternalTransactionId(String externalTransactionId) { this.externalTransactionId = externalTransactionId; return this; }
    public String getReceiptData() { return receiptData; }
    public RegisterPurchaseRequest withReceiptData(String receiptData) { this.receiptData = receiptData; return this; }
    public Long getRequesterLocalTime() { return requesterLocalTime; }
    public RegisterPurchaseRequest withRequesterLocalTime(Long requesterLocalTime) { this.requesterLocalTime = requesterLocalTime; return this; }
}
