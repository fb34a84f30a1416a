package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * Callback with the result of a restore request.
 *
 */
public interface RestoreOnDemandSubscriptionInternalListener {
    /**
     * Status that indicate the result of a restore request.
     *
     */
    public enum RestoreOnDemandSubscriptionStatus {
        /**
         * Indicates that the restore had an error.
         */
        ERROR,

        /**
         * Indicates that a subscription was registered.
         */
        REGISTERED,

        /**
         * Indicates that a subscription was restored.
         */
        RESTORED,

        /**
         * Indicates that the subscription was invalid.
         */
        INVALID,

        /**
         * Indicates that a subscription is processing.
         */
        PROCESSING;
    }

    /**
     * Called with the result of a restore request.
     *
     * @param status the status of the restore request.
     * @param subscription the found subscription
     */
    void onRestoreResult(RestoreOnDemandSubscriptionStatus status, Subscription subscription);
}
