package kiwi.internal;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The body of /subscription/register and /subscription/restore. */
@KeepGettersSetters
public class RegisterSubscriptionRequest {
    private String userId;
    private String appInstallId;
    private String sku;
    private String externalTransactionId;
    private String receiptData;
    private Integer subscriptionType;
    private MediaInfo sessionMedia;

    public String getUserId() { return userId; }
    public RegisterSubscriptionRequest withUserId(String userId) { this.userId = userId; return this; }
    public String getAppInstallId() { return appInstallId; }
    public RegisterSubscriptionRequest withAppInstallId(String appInstallId) { this.appInstallId = appInstallId; return this; }
    public String getSku() { return sku; }
    public RegisterSubscriptionRequest withSku(String sku) { this.sku = sku; return this; }
    public String getExternalTransactionId() { return externalTransactionId; }
    public RegisterSubscriptionRequest withExternalTransactionId(String externalTransactionId) { this.externalTransactionId = externalTransactionId; return this; }
    public String getReceiptData() { return receiptData; }
    public RegisterSubscriptionRequest withReceiptData(String receiptData) { this.receiptData = receiptData; return this; }
    public Integer getSubscriptionType() { return subscriptionType; }
    public RegisterSubscriptionRequest withSubscriptionType(Integer subscriptionType) { this.subscriptionType = subscriptionType; return this; }
    public MediaInfo getSessionMedia() { return sessionMedia; }
    public RegisterSubscriptionRequest withSessionMedia(MediaInfo sessionMedia) { this.sessionMedia = sessionMedia; return this; }
}
