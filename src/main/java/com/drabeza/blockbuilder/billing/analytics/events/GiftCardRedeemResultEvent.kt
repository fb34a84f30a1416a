/*
 * Analytics event reporting how a gift-card redemption ended, tagged with the voucher code and a
 * result string derived from the SDK's status. Because it extends
 * SubscriptionInfoAwareAnalyticsEvent, tracking it also appends the user's subscriber flag and
 * billing platform to these params.
 */
package com.drabeza.blockbuilder.billing.analytics.events

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionStatus

class GiftCardRedeemResultEvent(
  val voucherCode: String,
  val status: GiftCardCreateSubscriptionStatus
) : SubscriptionInfoAwareAnalyticsEvent() {

  override var name = "gift_card_redeem_result"
  /**
   * A var because SubscriptionInfoAwareAnalyticsEvent.track() adds subscriber and
   * billing_platform to it.
   */
  override var params: Map<String, String> = mapOf(
    "result" to getResultFromStatus(this.status),
    "voucher_code" to this.voucherCode
  )

  /**
   * Maps every status constant to a fixed camel-case result string; since the when is an
   * expression over the enum, a new constant without a branch stops compilation.
   */
  private fun getResultFromStatus(status: GiftCardCreateSubscriptionStatus): String =
    when (status) {
      GiftCardCreateSubscriptionStatus.SUCCESS -> "success"
      GiftCardCreateSubscriptionStatus.SUCCESS_NOT_LINKED -> "successNotLinked"
      GiftCardCreateSubscriptionStatus.INVALID_PARAMETERS -> "invalidParameters"
      GiftCardCreateSubscriptionStatus.ERROR_INVALID_GIFTCARD -> "invalidGiftCard"
      GiftCardCreateSubscriptionStatus.ERROR_REGISTERING_SUBSCRIPTION_ON_KIWI -> "registeringSubscriptionOnKiwi"
      GiftCardCreateSubscriptionStatus.ERROR_GIFTCARD_NOT_RESERVED -> "giftCardNotReserved"
      GiftCardCreateSubscriptionStatus.ERROR_GIFTCARD_ALREADY_EXPIRED -> "giftCardAlreadyExpired"
      GiftCardCreateSubscriptionStatus.ERROR_GIFTCARD_EXPIRED -> "giftCardExpired"
      GiftCardCreateSubscriptionStatus.ERROR_GIFTCARD_ALREADY_REDEEMED -> "giftCardAlreadyRedeemed"
      GiftCardCreateSubscriptionStatus.ERROR_UNKNOWN -> "unknown"
    }

}
