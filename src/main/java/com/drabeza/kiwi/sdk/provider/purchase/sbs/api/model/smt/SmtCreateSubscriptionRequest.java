/*
 * Holds the values for a create request, namely sku, carrierId, msisdn, an SbsOrigin and an ad
 * partner string. Two constructors share the leading argument order of sku, msisdn, carrierId, and
 * the shorter one leaves origin and adPartner null. Every field has a setter, and no argument is
 * validated, so nulls are stored as given.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.common.SbsOrigin;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class SmtCreateSubscriptionRequest {

    private String sku;
    private Long carrierId;
    private Long msisdn;
    private SbsOrigin origin;
    private String adPartner;

    /**
     * Leaves origin and adPartner null, so getOrigin and getAdPartner return null until their
     * setters are called.
     */
    public SmtCreateSubscriptionRequest(String sku, Long msisdn, Long carrierId) {
        this.sku = sku;
        this.carrierId = carrierId;
        this.msisdn = msisdn;
    }

    /**
     * Both ids are Long and msisdn comes before carrierId, so swapped arguments compile and land
     * in the wrong fields. msisdn is assigned last, which has no effect on the result.
     */
    public SmtCreateSubscriptionRequest(String sku, Long msisdn, Long carrierId, SbsOrigin origin, String adPartner) {
        this.sku = sku;
        this.carrierId = carrierId;
        this.origin = origin;
        this.adPartner = adPartner;
        this.msisdn = msisdn;
    }

    public String getAdPartner() {
        return adPartner;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public SbsOrigin getOrigin() {
        return origin;
    }

    public String getSku() {
        return sku;
    }

    public void setAdPartner(String adPartner) {
        this.adPartner = adPartner;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrigin(SbsOrigin origin) {
        this.origin = origin;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // Prints in field order, with sku, carrierId, msisdn, origin and then adPartner, which
        // differs from constructor argument order; only sku and adPartner are quoted.
        return "SmtCreateSubscriptionRequest{" + "sku='" + sku + '\'' + ", carrierId=" + carrierId + ", msisdn="
                + msisdn + ", origin=" + origin + ", adPartner='" + adPartner + '\'' + '}';
    }
}
