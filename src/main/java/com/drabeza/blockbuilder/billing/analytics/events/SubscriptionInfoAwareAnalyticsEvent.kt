/*
 * Base for analytics events that carry the user's current subscription state. On track it fetches
 * the active subscription info, adds a subscriber flag and a billing-platform value to the event's
 * params, then hands off to the superclass's tracking.
 */
package com.drabeza.blockbuilder.billing.analytics.events

import com.drabeza.blockbuilder.auth.analytics.events.IdentifiedUserAnalyticsEvent
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.blockbuilder.billing.toBillingPlatformPropertyValue
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.SubscriptionInfoBillingPlatform

abstract class SubscriptionInfoAwareAnalyticsEvent : IdentifiedUserAnalyticsEvent() {

  private val billingModule: BillingModule by lazy { provideBillingModule() }

  /**
   * Registered and unregistered active subscriptions both count, so subscriber is "true" for
   * either; not found, error or null gives "false".
   */
  private fun checkIsAnySubscriptionActive(fetchActiveSubscriptionInfoResponse: FetchActiveSubscriptionInfoResponse?): Boolean =
    fetchActiveSubscriptionInfoResponse is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound || (fetchActiveSubscriptionInfoResponse is FetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound)

  private fun fetchActiveSubscriptionPlatformString(platform: SubscriptionInfoBillingPlatform): String =
    platform.toBillingPlatformPropertyValue()

  /**
   * Platform text comes from whichever found variant holds it; every other case, including null,
   * reports an empty string.
   */
  private fun getSubscriptionPlatform(fetchActiveSubscriptionInfoResponse: FetchActiveSubscriptionInfoResponse?): String {
    return when (fetchActiveSubscriptionInfoResponse) {
      is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionFound ->
        fetchActiveSubscriptionPlatformString(fetchActiveSubscriptionInfoResponse.activeSubscriptionInfo.platform)
      is FetchActiveSubscriptionInfoResponse.ActiveSubscriptionNotFound,
      is FetchActiveSubscriptionInfoResponse.ErrorCheckingActiveSubscription -> ""
      is FetchActiveSubscriptionInfoResponse.ActiveUnregisteredSubscriptionFound -> fetchActiveSubscriptionPlatformString(
        fetchActiveSubscriptionInfoResponse.activeUnregisteredSubscriptionInfo.platform
      )
      null -> ""
    }
  }

  override fun track() {
    // blockingGet waits on the calling thread until the billing request emits, and throws if it
    // fails.
    val fetchActiveSubscriptionInfoResponse = billingModule.fetchActiveSubscriptionInfo().blockingGet()

    // Adding a pair to a map replaces an existing key, so repeated track calls overwrite these two
    // entries rather than duplicating them.
    params = params + ("subscriber" to checkIsAnySubscriptionActive(fetchActiveSubscriptionInfoResponse).toString())
    params = params + ("billing_platform" to getSubscriptionPlatform(fetchActiveSubscriptionInfoResponse))

    super.track()
  }
}
