/*
 * Request holder for four values that are set only through chained with* methods, each of which
 * mutates and returns this instance. There are no setters or constructors with arguments, so every
 * field starts null until a with* call sets it. Unlike SmtRequestTO, toString prints the string
 * fields without quotes, so an unset appInstallId shows as appInstallId=null.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

public class DetectCarrierRequestTO {

    private String appInstallId;
    private String userId;
    private Long msisdn;
    private Long requesterLocalTime;

    public String getAppInstallId() {
        return appInstallId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "DetectCarrierRequestTO{" + "appInstallId=" + appInstallId + ", userId=" + userId + ", msisdn="
                + msisdn + ", requesterLocalTime=" + requesterLocalTime + '}';
    }

    public DetectCarrierRequestTO withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public DetectCarrierRequestTO withMsisdn(Long msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public DetectCarrierRequestTO withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }

    public DetectCarrierRequestTO withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
