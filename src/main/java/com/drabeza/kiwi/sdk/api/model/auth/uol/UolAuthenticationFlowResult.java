package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Outcome read from the UOL OAuth redirect. */
@KeepGettersSetters
public class UolAuthenticationFlowResult {
    private UolAuthenticationFlowResultStatus status;
    private String statusMessage;
    private String accessToken;

    public UolAuthenticationFlowResultStatus getStatus() {
        return status;
    }

    public void setStatus(UolAuthenticationFlowResultStatus status) {
        this.status = status;
    }

    public UolAuthenticationFlowResult withStatus(UolAuthenticationFlowResultStatus status) {
        this.status = status;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public UolAuthenticationFlowResult withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    /** The UOL token to sign in with (signInWithUolToken); null unless the flow succeeded. */
    public String getAccessToken() {
        return accessToken;
    }

    public UolAuthenticationFlowResult withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
