/*
 * Holds the same response type as CancelResponseException; only the class tells them apart.
 */
package com.drabeza.learning.core.data.billing.exception

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

class SubscribeResponseException(
    override val message: String,
    val subscribeResponse: SubscribeResponse
) : Exception(message)
