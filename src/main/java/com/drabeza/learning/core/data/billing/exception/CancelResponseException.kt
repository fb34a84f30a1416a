/*
 * Exception that carries a message and the SubscribeResponse it relates to.
 */
package com.drabeza.learning.core.data.billing.exception

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

class CancelResponseException(
    override val message: String,
    val subscribeResponse: SubscribeResponse
) : Exception(message)
