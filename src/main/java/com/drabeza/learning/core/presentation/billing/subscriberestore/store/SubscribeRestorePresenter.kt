/*
 * Receives a Google Play purchase result, or the notice that it is still processing.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.store

import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult

interface SubscribeRestorePresenter {
    fun onProcessing()
    fun onSubscriptionResult(subscriptionResult: SubscriptionResult?)
}
