package com.drabeza.kiwi.sdk.api.model.auth.magictoken;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of signing in with a magic token. */
@KeepGettersSetters
public class MagicTokenSignInResponse {
    private MagicTokenSignInResultStatus status;
    private String statusMessage;
    private AccountProfile accountProfile;

    public MagicTokenSignInResultStatus getStatus() {
        return status;
    }

    public void setStatus(MagicTokenSignInResultStatus status) {
        this.status = status;
    }

    public MagicTokenSignInResponse withStatus(MagicTokenSignInResultStatus status) {
        this.status = status;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public MagicTokenSignInResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public MagicTokenSignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

}
