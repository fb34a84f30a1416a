package com.drabeza.kiwi.sdk.api.model.auth.tim;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Outcome read from the TIM OAuth redirect. */
@KeepGettersSetters
public class TimAuthenticationFlowResult {
    private TimAuthenticationFlowResultStatus status;
    private String statusMessage;

    public TimAuthenticationFlowResultStatus getStatus() {
        return status;
    }

    public void setStatus(TimAuthenticationFlowResultStatus status) {
        this.status = status;
    }

    public TimAuthenticationFlowResult withStatus(TimAuthenticationFlowResultStatus status) {
        this.status = status;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public TimAuthenticationFlowResult withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

}
