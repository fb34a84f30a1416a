/*
 * Declares Google Play restore and subscribe calls keyed by sku, both emitting one response type;
 * subscribing also takes a price in micros and a coupon code that defaults to null.
 */
package com.drabeza.learning.core.billing.repository

import com.drabeza.learning.core.data.billing.model.SubscribeRestoreWithGooglePlayResponse
import rx.Observable

interface GooglePlayBillingRepository {
    /**
     * Restore a Google Play purchase.
     */
    fun restoreWithGooglePlay(sku: String): Observable<SubscribeRestoreWithGooglePlayResponse>

    /**
     * Subscribe through Google Play.
     */
    fun subscribeWithGooglePlay(sku: String, priceInMicros: Int, couponCode: String? = null): Observable<SubscribeRestoreWithGooglePlayResponse>
}
