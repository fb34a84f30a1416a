/*
 * Holds the result of fetching a user profile: a status, an optional message, a user hash string
 * and the SbtProfile itself. Status starts at UNKNOWN_ERROR. Callers fill the rest through
 * setters, through chainable with-methods or through the constructor. That constructor sets only
 * status and message, leaving userHash and profile null until they are assigned.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtGetProfileResponse {

    /**
     * Reported until replaced, so a response that no code fills reads as a failure.
     */
    private SbtGetProfileResultStatus status = SbtGetProfileResultStatus.UNKNOWN_ERROR;
    private String statusMessage;
    private String userHash;

    /**
     * Stays null after either constructor; only setProfile or withProfile assigns it.
     */
    private SbtProfile profile;

    public SbtGetProfileResponse() {

    }

    public SbtProfile getProfile() {
        return profile;
    }

    public SbtGetProfileResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getUserHash() {
        return userHash;
    }

    public void setProfile(SbtProfile profile) {
        this.profile = profile;
    }

    public void setStatus(SbtGetProfileResultStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    @Override
    public String toString() {
        // Renders the profile through its own toString and quotes the two string fields.
        return "SbtGetProfileResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                ", userHash='" + userHash + '\'' +
                ", profile=" + profile +
                '}';
    }

    /**
     * Each with-method returns this instance so calls chain, e.g.
     * withStatus(SUCCESS).withUserHash(hash).withProfile(profile).
     */
    public SbtGetProfileResponse withProfile(SbtProfile profile) {
        this.profile = profile;
        return this;
    }

    public SbtGetProfileResponse withStatus(SbtGetProfileResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtGetProfileResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public SbtGetProfileResponse withUserHash(String userHash) {
        this.userHash = userHash;
        return this;
    }

    public SbtGetProfileResponse(SbtGetProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
