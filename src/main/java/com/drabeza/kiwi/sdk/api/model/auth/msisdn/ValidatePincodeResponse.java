package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of checking a PIN. */
@KeepGettersSetters
public class ValidatePincodeResponse {
    public static final ValidatePincodeResponse ERROR_INSTANCE =
            new ValidatePincodeResponse(ValidatePincodeStatus.UNKNOWN_ERROR, "The SDK failed to initialize");

    private ValidatePincodeStatus validatePincodeStatus;
    private String statusMessage;

    public ValidatePincodeStatus getValidatePincodeStatus() {
        return validatePincodeStatus;
    }

    public void setValidatePincodeStatus(ValidatePincodeStatus validatePincodeStatus) {
        this.validatePincodeStatus = validatePincodeStatus;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public ValidatePincodeResponse() {
    }

    public ValidatePincodeResponse(ValidatePincodeStatus validatePincodeStatus, String statusMessage) {
        this.validatePincodeStatus = validatePincodeStatus;
        this.statusMessage = statusMessage;
    }

}
