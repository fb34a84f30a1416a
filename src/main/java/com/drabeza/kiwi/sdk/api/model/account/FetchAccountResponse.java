package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Why fetching the account failed. */
@KeepGettersSetters
public class FetchAccountResponse {
    private FetchAccountStatus fetchAccountStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public FetchAccountStatus getFetchAccountStatus() {
        return fetchAccountStatus;
    }

    public void setFetchAccountStatus(FetchAccountStatus fetchAccountStatus) {
        this.fetchAccountStatus = fetchAccountStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public FetchAccountResponse() {
    }

    public FetchAccountResponse(FetchAccountStatus fetchAccountStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.fetchAccountStatus = fetchAccountStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
