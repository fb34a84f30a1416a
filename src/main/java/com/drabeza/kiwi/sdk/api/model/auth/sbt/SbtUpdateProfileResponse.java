/*
 * Carries the result of a profile update as a status and an optional message, starting at
 * UNKNOWN_ERROR. It is filled through setters, through chainable with-methods that return this
 * instance, or through the constructor that takes both values.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtUpdateProfileResponse {

    /**
     * Stays UNKNOWN_ERROR until assigned, so a response that no code fills reads as a failure.
     */
    private SbtUpdateProfileResultStatus status = SbtUpdateProfileResultStatus.UNKNOWN_ERROR;
    private String statusMessage;

    public SbtUpdateProfileResponse() {

    }

    public SbtUpdateProfileResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatus(SbtUpdateProfileResultStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "SbtUpdateProfileResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

    /**
     * Returns this instance, allowing new
     * SbtUpdateProfileResponse().withStatus(SUCCESS).withStatusMessage(msg) in one expression.
     */
    public SbtUpdateProfileResponse withStatus(SbtUpdateProfileResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtUpdateProfileResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public SbtUpdateProfileResponse(SbtUpdateProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
