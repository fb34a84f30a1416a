/*
 * Mutable pair of a message and an SmtCancelSubscriptionStatus, set either through setters or
 * through chained with* methods that return this same instance. Both fields start null.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class SmtCancelSubscriptionResponse {

    private String message;
    private SmtCancelSubscriptionStatus status;

    public String getMessage() {
        return message;
    }

    public SmtCancelSubscriptionStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(SmtCancelSubscriptionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Status prints before message, and message is quoted, so an unset one shows as
        // message='null'.
        return "SmtCancelSubscriptionResponse{" + "status=" + status + ", message='" + message + '\'' + '}';
    }

    public SmtCancelSubscriptionResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public SmtCancelSubscriptionResponse withStatus(SmtCancelSubscriptionStatus status) {
        this.status = status;
        return this;
    }
}
