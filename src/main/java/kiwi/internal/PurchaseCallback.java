package kiwi.internal;

import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;

/** Hears how the server answered one purchase registration. */
interface PurchaseCallback {
    /** The server gave a final answer (registered or invalid). */
    void onRegistrationSucceeded(RegisterPurchaseResponse response);

    /** No final answer; the purchase stays unregistered. */
    void onRegistrationFailed(RegisterPurchaseResponse response);
}
