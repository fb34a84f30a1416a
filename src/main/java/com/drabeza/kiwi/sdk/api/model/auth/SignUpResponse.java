package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of a sign-up. */
@KeepGettersSetters
public class SignUpResponse {
    private SignUpResultStatus signUpResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public SignUpResultStatus getSignUpResultStatus() {
        return signUpResultStatus;
    }

    public void setSignUpResultStatus(SignUpResultStatus signUpResultStatus) {
        this.signUpResultStatus = signUpResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public SignUpResponse() {
    }

    public SignUpResponse(SignUpResultStatus signUpResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.signUpResultStatus = signUpResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
