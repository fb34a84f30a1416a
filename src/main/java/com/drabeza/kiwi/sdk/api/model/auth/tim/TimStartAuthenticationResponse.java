package com.drabeza.kiwi.sdk.api.model.auth.tim;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of starting the TIM OAuth flow: the URL to open. */
@KeepGettersSetters
public class TimStartAuthenticationResponse {
    private TimStartAuthenticationStatus status;
    private String authUrl;
    private String statusMessage;

    public TimStartAuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(TimStartAuthenticationStatus status) {
        this.status = status;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public TimStartAuthenticationResponse() {
    }

    public TimStartAuthenticationResponse(TimStartAuthenticationStatus status, String authUrl, String statusMessage) {
        this.status = status;
        this.authUrl = authUrl;
        this.statusMessage = statusMessage;
    }

}
