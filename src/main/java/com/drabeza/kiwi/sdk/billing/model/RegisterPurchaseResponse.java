package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The answer of /purchase/register. */
@KeepGettersSetters
public class RegisterPurchaseResponse {
    public enum Status { SUCCESS, INVALID_PURCHASE, VERIFICATION_ERROR, INTERNAL_ERROR, UNKNOWN }

    private Status status;
    private String message;
    private String externalTransactionId;

    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public RegisterPurchaseResponse withStatus(Status status) { this.status = status; return this; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public RegisterPurchaseResponse withMessage(String message) { this.message = message; return this; }
    public String getExternalTransactionId() { return externalTransactionId; }
    public void setExternalTransactionId(String externalTransactionId) { this.externalTransactionId = externalTransactionId; }
    public RegisterPurchaseResponse withExternalTransactionId(String externalTransactionId) { this.externalTransactionId = externalTransactionId; return this; }

    @Override
    public String toString() {
        return "RegisterPurchaseResponse{status=" + status + ", message=" + message + ", externalTransactionId=" + externalTransactionId + "}";
    }
}
