package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of asking the server to send a PIN by SMS. */
@KeepGettersSetters
public class SendPincodeResponse {
    private SendPincodeStatus sendPincodeStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public SendPincodeStatus getSendPincodeStatus() {
        return sendPincodeStatus;
    }

    public void setSendPincodeStatus(SendPincodeStatus sendPincodeStatus) {
        this.sendPincodeStatus = sendPincodeStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public SendPincodeResponse() {
    }

    public SendPincodeResponse(SendPincodeStatus sendPincodeStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.sendPincodeStatus = sendPincodeStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

}
