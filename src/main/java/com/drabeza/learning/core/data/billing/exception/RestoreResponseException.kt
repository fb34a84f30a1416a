/*
 * Exception pairing a message with the RestoreSubscriptionResponse it was raised for, readable by
 * catchers.
 */
package com.drabeza.learning.core.data.billing.exception

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse

class RestoreResponseException(
    override val message: String,
    val restoreSubscriptionResponse: RestoreSubscriptionResponse
) : Exception(message)
