package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The reply of /account/link_subscription. */
@KeepGettersSetters
public class LinkSubscriptionResponseBody {
    private LinkResult linkSubscriptionWithAccountOperationStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public LinkResult getLinkSubscriptionWithAccountOperationStatus() { return linkSubscriptionWithAccountOperationStatus; }
    public void setLinkSubscriptionWithAccountOperationStatus(LinkResult status) { this.linkSubscriptionWithAccountOperationStatus = status; }
    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() { return authenticationIntegrationStatus; }
    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus status) { this.authenticationIntegrationStatus = status; }
}
