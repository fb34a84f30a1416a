/*
 * Plain mutable holder for one gift card redemption: the code to redeem plus the account UUID, app
 * install id, user id and session media info that identify who redeems it. GiftCardRequestBuilder
 * fills it, and KiwiPurchaseGiftCardImpl sends it through a JSON marshaller as the body of the
 * POST.
 */
package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.UUID;

public class GiftCardCreateSubscriptionRequest {

    /**
     * Null when the builder finds no local account profile or account info; appInstallId and
     * userId likewise stay null when no user info is available.
     */
    private UUID accountUuid;
    private String appInstallId;
    private String giftCardCode;
    private MediaInfo sessionMediaInfo;
    private String userId;

    public UUID getAccountUuid() {
        return accountUuid;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getGiftCardCode() {
        return giftCardCode;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountUuid(UUID accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setGiftCardCode(String giftCardCode) {
        this.giftCardCode = giftCardCode;
    }

    public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists every field, the gift card code included.
     */
    @Override
    public String toString() {
        return "GiftCardCreateSubscriptionRequest{" +
                "userId='" + userId + '\'' +
                ", appInstallId='" + appInstallId + '\'' +
                ", accountUuid=" + accountUuid +
                ", giftCardCode='" + giftCardCode + '\'' +
                ", sessionMediaInfo=" + sessionMediaInfo +
                '}';
    }
}
