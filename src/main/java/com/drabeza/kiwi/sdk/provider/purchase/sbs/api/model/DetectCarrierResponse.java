/*
 * Carrier lookup result with an identifier, a name, a free-text description and a three-value
 * Status. Values are assigned only through chained with* methods that mutate and return this
 * instance; every field starts null, including status.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

public class DetectCarrierResponse {

    /**
     * Holds three constants, one fewer than DetectCarrierResponseTO.Status, which also has
     * CLIENT_ERROR.
     */
    public enum Status {
        SUCCESS, NOT_FOUND, ERROR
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
        // Prints the fields in declaration order without quoting strings, so a null name and the
        // literal text null look identical.
        return "DetectCarrierResponse{" + "carrierId=" + carrierId + ", carrierName=" + carrierName + ", status="
                + status + ", description=" + description + '}';
    }

    public DetectCarrierResponse withCarrierId(Long carrierId) {
        this.carrierId = carrierId;
        return this;
    }

    public DetectCarrierResponse withCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    public DetectCarrierResponse withDescription(String description) {
        this.description = description;
        return this;
    }

    public DetectCarrierResponse withStatus(Status status) {
        this.status = status;
        return this;
    }
}
