/*
 * Reports the result of a sign-in: its own status and message, a separate status for linking a
 * subscription with the account, and the signed-in AccountProfile. Only the sign-in status has a
 * default, UNKNOWN_ERROR. linkSubscriptionStatus and accountProfile stay null until they are set
 * through setters or chainable with-methods. The two-argument constructor assigns just the message
 * and the status, so a caller that needs the link outcome or the profile must add them afterwards.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtSignInResponse {

    /**
     * Kept when nothing assigns a status, so an unfilled response reads as a failure.
     */
    private SbtSignInResultStatus status = SbtSignInResultStatus.UNKNOWN_ERROR;
    /**
     * Nullable and separate from status; null only says that no link outcome was assigned.
     */
    private LinkSubscriptionWithAccountResultStatus linkSubscriptionStatus;
    private String statusMessage;
    private AccountProfile accountProfile;

    public SbtSignInResponse() {

    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public LinkSubscriptionWithAccountResultStatus getLinkSubscriptionStatus() {
        return linkSubscriptionStatus;
    }

    public SbtSignInResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public void setLinkSubscriptionStatus(LinkSubscriptionWithAccountResultStatus linkSubscriptionStatus) {
        this.linkSubscriptionStatus = linkSubscriptionStatus;
    }

    public void setStatus(SbtSignInResultStatus status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // Prints both status fields side by side, so a log can show e.g. status=SUCCESS with
        // linkSubscriptionStatus=null.
        return "SbtSignInResponse{" +
                "status=" + status +
                ", linkSubscriptionStatus=" + linkSubscriptionStatus +
                ", statusMessage='" + statusMessage + '\'' +
                ", accountProfile=" + accountProfile +
                '}';
    }

    /**
     * Returns this instance for chaining, e.g. new
     * SbtSignInResponse().withStatus(SUCCESS).withAccountProfile(profile).
     */
    public SbtSignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public SbtSignInResponse withLinkSubscriptionStatus(LinkSubscriptionWithAccountResultStatus linkSubscriptionStatus) {
        this.linkSubscriptionStatus = linkSubscriptionStatus;
        return this;
    }

    public SbtSignInResponse withStatus(SbtSignInResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtSignInResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    /**
     * Writes the message before the status; the order has no effect because both are plain field
     * assignments.
     */
    public SbtSignInResponse(SbtSignInResultStatus status, String statusMessage) {
        this.statusMessage = statusMessage;
        this.status = status;
    }
}
