/*
 * Reports whether an email check found an existing address, as a status, an optional message and
 * an SbtSocialPlatform value. Status starts at UNKNOWN_ERROR. There are no with-methods, so values
 * come from setters or from one of two constructors, and the shorter constructor leaves
 * socialPlatform null.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtVerifyEmailResponse {

    private SbtVerifyEmailResponseStatus status = SbtVerifyEmailResponseStatus.UNKNOWN_ERROR;
    private String statusMessage;
    /**
     * Null unless the three-argument constructor or setSocialPlatform assigns it.
     */
    private SbtSocialPlatform socialPlatform;

    public SbtVerifyEmailResponse() {

    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }

    public SbtVerifyEmailResponseStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setSocialPlatform(SbtSocialPlatform socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public void setStatus(SbtVerifyEmailResponseStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // Prints socialPlatform unquoted, through its own toString, after the two status fields.
        return "SbtVerifyEmailResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                ", socialPlatform=" + socialPlatform +
                '}';
    }

    /**
     * Does not delegate to the three-argument form; both constructors write the fields directly,
     * so a change to one does not reach the other.
     */
    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage, SbtSocialPlatform socialPlatform) {
        this.status = status;
        this.statusMessage = statusMessage;
        this.socialPlatform = socialPlatform;
    }
}
