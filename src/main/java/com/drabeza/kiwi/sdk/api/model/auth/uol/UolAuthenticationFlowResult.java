package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Outcome read from the UOL OAuth redirect. */
@KeepGettersSetters
public class UolAuthenticationFlowResult {
    private UolAuthenticationFlowResultStatus status;
    private String statusMessage;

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

}
