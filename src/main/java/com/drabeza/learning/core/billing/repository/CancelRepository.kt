/*
 * Declares cancelling subscriptions for a phone number held as a Long.
 */
package com.drabeza.learning.core.billing.repository

import com.drabeza.learning.core.data.billing.model.CancelResponse
import rx.Observable

interface CancelRepository {
    fun cancelSubscriptions(msisdn: Long): Observable<CancelResponse>
}
