package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of a password change. */
@KeepGettersSetters
public class ChangePasswordResponse {
    private ChangePasswordStatus status;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ChangePasswordStatus getStatus() {
        return status;
    }

    public void setStatus(ChangePasswordStatus status) {
        this.status = status;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ChangePasswordResponse() {
    }

    public ChangePasswordResponse(ChangePasswordStatus status, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.status = status;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
