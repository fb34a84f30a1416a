/*
 * Converts billing-layer status responses and SDK subscription models into the app's domain
 * responses. A status response becomes either a fetch-info response or a plain yes/no answer. The
 * fetch-info response is then expanded into the domain response, which attaches the logged user's
 * credentials and turns SDK subscriptions into info objects with millisecond Dates and a mapped
 * billing platform. The private helpers are reached only through these public converters.
 */
package com.drabeza.blockbuilder.billing.domain.mappers

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.billing.domain.entities.ActiveSubscriptionInfo
import com.drabeza.blockbuilder.billing.domain.entities.ActiveUnregisteredSubscriptionInfo
import com.drabeza.blockbuilder.billing.domain.entities.BillingFetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscriptionActiveResponse
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.IsAnySubscriptionActiveResponse
import com.drabeza.blockbuilder.billing.domain.entities.SubscriptionInfoBillingPlatform
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription
import java.util.Date

/**
 * Key under which a subscription's extraData may hold the phone number that becomes the SBS
 * msisdn.
 */
private const val EXTRA_PHONE = "phone"

/**
 * Turns Unix-second timestamps into the milliseconds java.util.Date expects, e.g. 1,600,000,000 s
 * becomes 1,600,000,000,000 ms.
 */
const val UNIX_TIMESTAMP_TO_MILLISECONDS_MULTIPLIER = 1000

/**
 * A null timestamp stays null rather than becoming an epoch Date, and a null sku or currency
 * becomes an empty string. The phone extra is read for every platform but kept only when the
 * platform maps to Sbs. With no extraData or no phone key, the msisdn is null.
 */
private fun Subscription.toActiveSubscriptionInfo(): ActiveSubscriptionInfo {
    return ActiveSubscriptionInfo(
        price = this.price,
        activatedDate = this.activatedAt?.times(UNIX_TIMESTAMP_TO_MILLISECONDS_MULTIPLIER)?.let { Date(it) },
        lastRenewDate = this.lastRenewAt?.times(UNIX_TIMESTAMP_TO_MILLISECONDS_MULTIPLIER)?.let { Date(it) },
        sku = this.sku.orEmpty(),
        currencyCode = this.currencyCode.orEmpty(),
        platform = this.subscriptionPlatform.toSubscriptionInfoBillingPlatform(this.extraData?.get(EXTRA_PHONE)?.toLong()),
        expiresAt = this.expiresAt?.times(UNIX_TIMESTAMP_TO_MILLISECONDS_MULTIPLIER)?.let { Date(it) },
        status = this.subscriptionStatus,
        renewPeriod = this.renewPeriod
    )
}

/**
 * No phone extra is read here, so an SBS platform always gets a null msisdn through the default
 * argument.
 */
private fun UnregisteredSubscription.toActiveUnregisteredSubscriptionInfo(): ActiveUnregisteredSubscriptionInfo {
    return ActiveUnregisteredSubscriptionInfo(
        sku = this.sku,
        platform = this.subscriptionPlatform.toSubscriptionInfoBillingPlatform()
    )
}

/**
 * Relabels each case one-to-one. The found cases pass their SDK object through unchanged, and the
 * status error becomes the info-fetch error.
 */
fun BillingSubscriptionActiveResponse.toBillingFetchActiveSubscriptionInfoResponse():
        BillingFetchActiveSubscriptionInfoResponse {
    return when (this) {
        is BillingSubscriptionActiveResponse.ActiveSubscriptionFound ->
            BillingFetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound(subscription)
        is BillingSubscriptionActiveResponse.ActiveUnregisteredSubscriptionFound ->
            BillingFetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound(unregisteredSubscription)
        is BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound ->
            BillingFetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound()
        is BillingSubscriptionActiveResponse.ErrorCheckingSubscriptionStatus ->
            BillingFetchActiveSubscriptionInfoResponse.ErrorGettingActiveSubscriptionInfo()
    }
}

/**
 * Only the two found cases call authModule. They block the calling thread on
 * fetchLoggedUserAuthCredentialInfo until it yields. Not-found and error map straight across
 * without credentials.
 */
fun BillingFetchActiveSubscriptionInfoResponse.toFetchActiveSubscriptionInfoResponse(authModule: AuthModule): FetchActiveSubscriptionInfoResponse {
    return when (this) {
        is BillingFetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound ->
            FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound(
                authCredentialInfo = authModule.fetchLoggedUserAuthCredentialInfo().blockingGet(),
                activeSubscriptionInfo = this.subscription.toActiveSubscriptionInfo()
            )
        is BillingFetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound -> {
            // Uses the same blocking credential lookup as the registered case, paired with the
            // unregistered subscription's sku and platform.
            FetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound(
                authCredentialInfo = authModule.fetchLoggedUserAuthCredentialInfo().blockingGet(),
                activeUnregisteredSubscriptionInfo = this.unregisteredSubscription.toActiveUnregisteredSubscriptionInfo()
            )
        }
        is BillingFetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound ->
            FetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound()
        is BillingFetchActiveSubscriptionInfoResponse.ErrorGettingActiveSubscriptionInfo ->
            FetchActiveSubscriptionInfoResponse.ErrorCheckingActiveSubscription()
    }
}

/**
 * Collapses the four statuses into three answers. Both found cases give Yes, and only the
 * unregistered one sets isUnregisteredSubscription to true.
 */
fun BillingSubscriptionActiveResponse.toIsAnySubscriptionActiveResponse(): IsAnySubscriptionActiveResponse {
    return when (this) {
        is BillingSubscriptionActiveResponse.ActiveSubscriptionFound ->
            IsAnySubscriptionActiveResponse.Yes()
        is BillingSubscriptionActiveResponse.ActiveUnregisteredSubscriptionFound ->
            IsAnySubscriptionActiveResponse.Yes(isUnregisteredSubscription = true)
        is BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound ->
            IsAnySubscriptionActiveResponse.No()
        is BillingSubscriptionActiveResponse.ErrorCheckingSubscriptionStatus ->
            IsAnySubscriptionActiveResponse.ErrorCheckingIsAnySubscriptionActive()
    }
}

/**
 * Only the SBS branch uses msisdn; every other platform ignores it.
 */
private fun SubscriptionPlatform.toSubscriptionInfoBillingPlatform(msisdn: Long? = null): SubscriptionInfoBillingPlatform {
    // Each listed constant maps to its own class. Any other constant becomes Other carrying its
    // enum name.
    return when (this) {
        SubscriptionPlatform.GOOGLE -> SubscriptionInfoBillingPlatform.GooglePlay()
        SubscriptionPlatform.SBS -> SubscriptionInfoBillingPlatform.Sbs(msisdn)
        SubscriptionPlatform.GIFTCARD -> SubscriptionInfoBillingPlatform.GiftCard()
        SubscriptionPlatform.APPLE -> SubscriptionInfoBillingPlatform.AppStore()
        SubscriptionPlatform.UNKNOWN -> SubscriptionInfoBillingPlatform.Unknown()
        else -> SubscriptionInfoBillingPlatform.Other(this.name)
    }
}
