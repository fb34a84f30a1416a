/*
 * Serializable response base holding a message and a ResponseStatus, with setters plus chained
 * with* methods that return the subclass type. A subclass passes itself as T, as
 * BillOnDemandResponse does, so withMessage and withStatus return the subclass without a cast at
 * the call site.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;

@Keep
@KeepClassMemberNames
public class BaseSbsResponse<T extends BaseSbsResponse> implements Serializable {

    protected String message;
    protected ResponseStatus status;

    public String getMessage() {
        return message;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseSbsResponse{" + "status=" + status + ", message='" + message + '\'' + '}';
    }

    public T withMessage(String message) {
        setMessage(message);
        // Unchecked cast of this to T, so the returned type is correct only when the runtime class
        // is T or a subtype of it.
        return (T) this;
    }

    public T withStatus(ResponseStatus status) {
        setStatus(status);
        return (T) this;
    }
}
