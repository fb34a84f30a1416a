/*
 * Carries the outcome of a forgotten-password request as a status enum and an optional message. It
 * can be filled through setters, through chainable with-methods or through the two-argument
 * constructor. A new instance reports UNKNOWN_ERROR until a status is assigned, so a response that
 * is never filled reads as a failure rather than a success.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtForgotPasswordResponse {

    /**
     * Defaults to UNKNOWN_ERROR, but the setter, the with-method and the constructor all accept
     * null and would replace it.
     */
    private SbtForgotPasswordResultStatus status = SbtForgotPasswordResultStatus.UNKNOWN_ERROR;
    private String statusMessage;

    public SbtForgotPasswordResponse() {

    }

    public SbtForgotPasswordResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatus(SbtForgotPasswordResultStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "SbtForgotPasswordResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

    /**
     * Returns this same instance so calls chain, e.g. new
     * SbtForgotPasswordResponse().withStatus(SUCCESS).withStatusMessage(msg).
     */
    public SbtForgotPasswordResponse withStatus(SbtForgotPasswordResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtForgotPasswordResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public SbtForgotPasswordResponse(SbtForgotPasswordResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
