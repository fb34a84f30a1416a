package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;

/** Hears how the server answered one subscription registration. */
interface RegistrationCallback {
    /** The server answered: registered, restored or invalid, with the subscription it sent (if any). */
    void onSuccess(Subscription subscription, OperationStatus status);

    /** No answer could be had or read; the subscription stays unregistered. */
    void onFailure(OperationStatus status);
}
