package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of linking a subscription to the account. */
@KeepGettersSetters
public class LinkSubscriptionWithAccountResponse {
    private LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public LinkSubscriptionWithAccountResultStatus getLinkSubscriptionWithAccountResultStatus() {
        return linkSubscriptionWithAccountResultStatus;
    }

    public void setLinkSubscriptionWithAccountResultStatus(LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus) {
        this.linkSubscriptionWithAccountResultStatus = linkSubscriptionWithAccountResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public LinkSubscriptionWithAccountResponse() {
    }

    public LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.linkSubscriptionWithAccountResultStatus = linkSubscriptionWithAccountResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
