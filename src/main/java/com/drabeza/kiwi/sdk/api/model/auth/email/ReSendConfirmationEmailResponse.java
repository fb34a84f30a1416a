package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of asking for the confirmation e-mail again. */
@KeepGettersSetters
public class ReSendConfirmationEmailResponse {
    private ReSendConfirmationEmailResultStatus status;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ReSendConfirmationEmailResultStatus getStatus() {
        return status;
    }

    public void setStatus(ReSendConfirmationEmailResultStatus status) {
        this.status = status;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ReSendConfirmationEmailResponse() {
    }

    public ReSendConfirmationEmailResponse(ReSendConfirmationEmailResultStatus status, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.status = status;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
