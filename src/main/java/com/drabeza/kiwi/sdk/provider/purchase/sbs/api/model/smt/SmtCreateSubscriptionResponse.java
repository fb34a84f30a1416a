/*
 * Mutable pair of a message and an SmtCreateSubscriptionStatus, set either through setters or
 * through chained with* methods that return this same instance. Both fields start null until
 * assigned.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class SmtCreateSubscriptionResponse {

    private String message;
    private SmtCreateSubscriptionStatus status;

    public String getMessage() {
        return message;
    }

    public SmtCreateSubscriptionStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(SmtCreateSubscriptionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Status prints before message, and message is quoted, so an unset one shows as
        // message='null' while an unset status shows as status=null.
        return "SmtCreateSubscriptionResponse{" + "status=" + status + ", message='" + message + '\'' + '}';
    }

    public SmtCreateSubscriptionResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public SmtCreateSubscriptionResponse withStatus(SmtCreateSubscriptionStatus status) {
        this.status = status;
        return this;
    }
}
