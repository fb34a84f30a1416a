/*
 * Mutable holder for eight request values, filled either through plain setters or through chained
 * with* calls that write the same field and return this instance. Nothing is validated or
 * defaulted, so every field starts null, including the boxed Long fields, and stays null until
 * set. toString renders all eight fields in declaration order under the label SmtRequest rather
 * than the class name.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SmtRequestTO {

    private String appInstallId;
    /**
     * Boxed Long, so an unset value is null rather than zero, and unboxing it into a primitive
     * long throws NullPointerException.
     */
    private Long msisdn;
    private String userId;
    private String sku;
    private Long carrierId;
    private Long origin;
    private String adPartner;
    private Long requesterLocalTime;

    public String getAdPartner() {
        return adPartner;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public Long getOrigin() {
        return origin;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public String getSku() {
        return sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdPartner(String adPartner) {
        this.adPartner = adPartner;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrigin(Long origin) {
        this.origin = origin;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Long fields are not, so an unset sku
        // prints as sku='null' while an unset carrierId prints as carrierId=null.
        return "SmtRequest{" + "appInstallId='" + appInstallId + '\'' + ", msisdn=" + msisdn + ", userId='" + userId
                + '\'' + ", sku='" + sku + '\'' + ", carrierId=" + carrierId + ", origin=" + origin + ", adPartner='"
                + adPartner + '\'' + ", requesterLocalTime=" + requesterLocalTime + '}';
    }

    /**
     * Every with* method mutates this object and returns it instead of a copy, so new
     * SmtRequestTO().withSku(s).withCarrierId(c) yields one instance, and chaining again on a
     * shared instance overwrites its values.
     */
    public SmtRequestTO withAdPartner(String adPartner) {
        this.adPartner = adPartner;
        return this;
    }

    public SmtRequestTO withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public SmtRequestTO withCarrierId(Long carrierId) {
        this.carrierId = carrierId;
        return this;
    }

    public SmtRequestTO withMsisdn(Long msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public SmtRequestTO withOrigin(Long origin) {
        this.origin = origin;
        return this;
    }

    public SmtRequestTO withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }

    public SmtRequestTO withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public SmtRequestTO withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
