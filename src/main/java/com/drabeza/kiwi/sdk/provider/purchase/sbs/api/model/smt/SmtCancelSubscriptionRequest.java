/*
 * Holds the sku, carrierId and msisdn for a cancel request, all supplied at construction and
 * changeable later through setters. There are no with* methods or validation, so null arguments
 * are stored as given.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class SmtCancelSubscriptionRequest {

    private String sku;
    private Long carrierId;
    private Long msisdn;

    /**
     * Parameter order is sku, msisdn, carrierId, which differs from field order; both ids are
     * Long, so passing them swapped still compiles and silently stores them in each other's
     * fields.
     */
    public SmtCancelSubscriptionRequest(String sku, Long msisdn, Long carrierId) {
        this.sku = sku;
        this.carrierId = carrierId;
        this.msisdn = msisdn;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public String getSku() {
        return sku;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // Prints sku, msisdn and carrierId in constructor order, with only sku quoted.
        return "SmtCancelSubscriptionRequest{" + "sku='" + sku + '\'' + ", msisdn=" + msisdn + ", carrierId="
                + carrierId + '}';
    }
}
