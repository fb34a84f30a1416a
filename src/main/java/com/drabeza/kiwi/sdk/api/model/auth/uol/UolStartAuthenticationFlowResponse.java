package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Result of starting the UOL OAuth flow. */
@KeepGettersSetters
public class UolStartAuthenticationFlowResponse {
    private UolStartAuthenticationFlowStatus status;
    private String statusMessage;
    private String authUrl;

    public UolStartAuthenticationFlowStatus getStatus() {
        return status;
    }

    public void setStatus(UolStartAuthenticationFlowStatus status) {
        this.status = status;
    }

    public UolStartAuthenticationFlowResponse withStatus(UolStartAuthenticationFlowStatus status) {
        this.status = status;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public UolStartAuthenticationFlowResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public UolStartAuthenticationFlowResponse withAuthUrl(String authUrl) {
        this.authUrl = authUrl;
        return this;
    }

}
