package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of updating the account context. */
@KeepGettersSetters
public class UpdateAccountContextResponse {
    private UpdateAccountContextResultStatus updateAccountContextResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public UpdateAccountContextResultStatus getUpdateAccountContextResultStatus() {
        return updateAccountContextResultStatus;
    }

    public void setUpdateAccountContextResultStatus(UpdateAccountContextResultStatus updateAccountContextResultStatus) {
        this.updateAccountContextResultStatus = updateAccountContextResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public UpdateAccountContextResponse() {
    }

    public UpdateAccountContextResponse(UpdateAccountContextResultStatus updateAccountContextResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.updateAccountContextResultStatus = updateAccountContextResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
