package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of a forgotten-password request. */
@KeepGettersSetters
public class ForgotPasswordResponse {
    private ForgotPasswordResultStatus status;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ForgotPasswordResultStatus getStatus() {
        return status;
    }

    public void setStatus(ForgotPasswordResultStatus status) {
        this.status = status;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ForgotPasswordResponse() {
    }

    public ForgotPasswordResponse(ForgotPasswordResultStatus status, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.status = status;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
