package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of linking a credential to the signed-in account. */
@KeepGettersSetters
public class LinkAccountCredentialResponse {
    private LinkAccountCredentialResultStatus status;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public LinkAccountCredentialResultStatus getStatus() {
        return status;
    }

    public void setStatus(LinkAccountCredentialResultStatus status) {
        this.status = status;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public LinkAccountCredentialResponse() {
    }

    public LinkAccountCredentialResponse(LinkAccountCredentialResultStatus status, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.status = status;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
