package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/** Hears the outcome of one /subscription/sync request. */
interface SyncResultListener {
    void onSuccess(Subscription subscription);

    void onFailure();
}
