package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of a sign-in; accountProfile is set on success. */
@KeepGettersSetters
public class SignInResponse {
    private SignInResultStatus signInResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;
    private AccountProfile accountProfile;
    private LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus;

    public SignInResultStatus getSignInResultStatus() {
        return signInResultStatus;
    }

    public void setSignInResultStatus(SignInResultStatus signInResultStatus) {
        this.signInResultStatus = signInResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public SignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public LinkSubscriptionWithAccountResultStatus getLinkSubscriptionWithAccountResultStatus() {
        return linkSubscriptionWithAccountResultStatus;
    }

    public void setLinkSubscriptionWithAccountResultStatus(LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus) {
        this.linkSubscriptionWithAccountResultStatus = linkSubscriptionWithAccountResultStatus;
    }

    public SignInResponse() {
    }

    public SignInResponse(SignInResultStatus signInResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.signInResultStatus = signInResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
