/*
 * Mutable pair of a message and an SmtSubscriptionStatusTO status, set through setters or through
 * chained with* calls that return this same instance. Both fields start null.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SmtSubscriptionResponseTO {

    private String message;
    private SmtSubscriptionStatusTO status;

    public String getMessage() {
        return message;
    }

    public SmtSubscriptionStatusTO getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(SmtSubscriptionStatusTO status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Status is printed first and message second, which is the reverse of field order; message
        // is quoted, so an unset one shows as message='null'.
        return "SmtSubscriptionResponseTO{" + "status=" + status + ", message='" + message + '\'' + '}';
    }

    public SmtSubscriptionResponseTO withMessage(String message) {
        this.message = message;
        return this;
    }

    public SmtSubscriptionResponseTO withStatus(SmtSubscriptionStatusTO status) {
        this.status = status;
        return this;
    }
}
