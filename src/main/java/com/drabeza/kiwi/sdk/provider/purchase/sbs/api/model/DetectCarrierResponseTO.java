/*
 * Same shape as DetectCarrierResponse, with a carrier identifier, name, description and status,
 * all written through chained with* methods that return this instance. Its Status enum adds
 * CLIENT_ERROR. Every field starts null, so getStatus returns null until withStatus is called.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

public class DetectCarrierResponseTO {

    /**
     * CLIENT_ERROR has no same-named constant in DetectCarrierResponse.Status, so any conversion
     * between the two enums by name, such as Status.valueOf, throws IllegalArgumentException for
     * it.
     */
    public enum Status {
        SUCCESS, NOT_FOUND, ERROR, CLIENT_ERROR
    }

    private Long carrierId;
    private String carrierName;
    private Status status;
    private String description;

    public Long getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getDescription() {
        return description;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Fields print in declaration order without quotes; the label uses this class name, which
        // tells it apart from DetectCarrierResponse in logs.
        return "DetectCarrierResponseTO{" + "carrierId=" + carrierId + ", carrierName=" + carrierName + ", status="
                + status + ", description=" + description + '}';
    }

    public DetectCarrierResponseTO withCarrierId(Long carrierId) {
        this.carrierId = carrierId;
        return this;
    }

    public DetectCarrierResponseTO withCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    public DetectCarrierResponseTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public DetectCarrierResponseTO withStatus(Status status) {
        this.status = status;
        return this;
    }
}
