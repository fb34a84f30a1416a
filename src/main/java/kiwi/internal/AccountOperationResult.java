package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The account part of the /profile reply. */
@KeepGettersSetters
public class AccountOperationResult {
    private AccountOperationStatus operationStatus;
    private AccountProfile accountProfile;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public AccountOperationStatus getOperationStatus() { return operationStatus; }
    public void setOperationStatus(AccountOperationStatus operationStatus) { this.operationStatus = operationStatus; }
    public AccountProfile getAccountProfile() { return accountProfile; }
    public void setAccountProfile(AccountProfile accountProfile) { this.accountProfile = accountProfile; }
    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() { return authenticationIntegrationStatus; }
    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus status) { this.authenticationIntegrationStatus = status; }
}
