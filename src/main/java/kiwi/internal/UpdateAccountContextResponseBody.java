package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The reply of /account/context/update. */
@KeepGettersSetters
public class UpdateAccountContextResponseBody {
    private AccountOperationStatus updateAccountContextOperationStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public AccountOperationStatus getUpdateAccountContextOperationStatus() { return updateAccountContextOperationStatus; }
    public void setUpdateAccountContextOperationStatus(AccountOperationStatus status) { this.updateAccountContextOperationStatus = status; }
    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() { return authenticationIntegrationStatus; }
    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus status) { this.authenticationIntegrationStatus = status; }
}
