/*
 * Mutable holder of a subscriber's carrier id and msisdn. It has getters and setters, plus
 * chaining with-methods that set a field and return the same instance.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class SubscriberInfo {
    /**
     * The subscription carrier's identifier.
     */
    private Integer carrierId;

    /**
     * User's msisdn.
     */
    private Long msisdn;

    /**
     * Both fields are boxed and start as null, so a value never set reads back as null, not zero.
     */
    public SubscriberInfo withMsisdn(Long msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public Integer getCarrierId() {
        return carrierId;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public void setCarrierId(Integer carrierId) {
        this.carrierId = carrierId;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public SubscriberInfo withCarrierId(Integer carrierId) {
        this.carrierId = carrierId;
        return this;
    }
}
