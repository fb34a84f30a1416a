package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of signing in with a stored auth token. */
@KeepGettersSetters
public class SignInWithTokenResponse {
    private SignInWithTokenResultStatus status;
    private String statusMessage;
    private AccountProfile accountProfile;

    public SignInWithTokenResultStatus getStatus() {
        return status;
    }

    public void setStatus(SignInWithTokenResultStatus status) {
        this.status = status;
    }

    public SignInWithTokenResponse withStatus(SignInWithTokenResultStatus status) {
        this.status = status;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public SignInWithTokenResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public SignInWithTokenResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

}
