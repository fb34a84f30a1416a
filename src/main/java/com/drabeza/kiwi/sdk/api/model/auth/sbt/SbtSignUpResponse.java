/*
 * Carries a sign-up outcome as a status and an optional message. It has no with-methods, so it is
 * filled through setters or the two-argument constructor. The no-argument form leaves the status
 * at UNKNOWN_ERROR and the message null.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtSignUpResponse {

    /**
     * Replaced only by setStatus or by the two-argument constructor.
     */
    private SbtSignUpResultStatus status = SbtSignUpResultStatus.UNKNOWN_ERROR;
    private String statusMessage;

    public SbtSignUpResponse() {

    }

    public SbtSignUpResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatus(SbtSignUpResultStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "SbtSignUpResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

    public SbtSignUpResponse(SbtSignUpResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
