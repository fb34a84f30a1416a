/*
 * Phone number lookup result with a number, a four-value Status and a message. Only message and
 * status have with* methods, and no method here assigns phoneNumber.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

public class PhoneNumberResponse {

    public enum Status {
        SUCCESS, NOT_FOUND, UNKNOWN_ERROR, CLIENT_ERROR
    }

    /**
     * No method in this class writes this field, so getPhoneNumber returns null on an instance
     * built only through withMessage and withStatus.
     */
    private Long phoneNumber;
    private Status status;
    private String message;

    public String getMessage() {
        return message;
    }

    public Long getPhoneNumber() {
        return phoneNumber;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // message is quoted and phoneNumber is not, so an unset number prints as phoneNumber=null.
        return "PhoneNumberResponse{" + "phoneNumber=" + phoneNumber + ", status=" + status + ", message='" + message
                + '\'' + '}';
    }

    public PhoneNumberResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public PhoneNumberResponse withStatus(Status status) {
        this.status = status;
        return this;
    }
}
