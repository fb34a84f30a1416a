package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.common.SbsOrigin;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * What every carrier-billing request carries. T is the concrete request, so the with* builders
 * return it.
 */
@KeepGettersSetters
@SuppressWarnings("unchecked")
public abstract class BaseSubscribeRequest<T> {

    /** The operation the request is for. */
    public enum SubscribeMethod {
        SUBSCRIBE,
        RESTORE,
        CANCEL;
    }

    private SubscribeMethod subscribeMethod;
    private String appInstallId;
    private String userId;
    private Long msisdn;
    private String sku;
    private Long carrierId;
    private String pincode;
    private SbsOrigin origin;
    private String adPartner;
    private Long requesterLocalTime;
    private MediaInfo sessionMediaInfo;

    protected BaseSubscribeRequest(SubscribeMethod subscribeMethod) {
        this.subscribeMethod = subscribeMethod;
    }

    public T withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return (T) this;
    }

    public T withUserId(String userId) {
        this.userId = userId;
        return (T) this;
    }

    public T withMsisdn(Long msisdn) {
        this.msisdn = msisdn;
        return (T) this;
    }

    public T withSku(String sku) {
        this.sku = sku;
        return (T) this;
    }

    public T withCarrierId(Long carrierId) {
        this.carrierId = carrierId;
        return (T) this;
    }

    public T withPincode(String pincode) {
        this.pincode = pincode;
        return (T) this;
    }

    public T withOrigin(SbsOrigin origin) {
        this.origin = origin;
        return (T) this;
    }

    public T withAdPartner(String adPartner) {
        this.adPartner = adPartner;
        return (T) this;
    }

    public T withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return (T) this;
    }

    public T withSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
        return (T) this;
    }

    public SubscribeMethod getSubscribeMethod() {
        return subscribeMethod;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public String getSku() {
        return sku;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public String getPincode() {
        return pincode;
    }

    public SbsOrigin getOrigin() {
        return origin;
    }

    public String getAdPartner() {
        return adPartner;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{method=" + subscribeMethod + ", msisdn=" + msisdn + ", sku=" + sku
                + ", carrierId=" + carrierId + ", userId=" + userId + ", appInstallId=" + appInstallId + "}";
    }
}
