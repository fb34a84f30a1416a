/*
 * Whether the user is a subscriber, plus an MSISDN that may be null.
 */
package com.drabeza.blockbuilder.billing.domain.entities

data class FetchSimpleUserInfoResponse(
    val userIsSubscriber: Boolean,
    val userMsisdn: Long?
)
