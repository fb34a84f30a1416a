/*
 * Redeems a gift-card code through the reactive gift-card client and links the resulting
 * subscription to the current account. Success is logged and tracked as an analytics event before
 * linking. The returned Completable fails only if redemption itself fails; once redemption
 * succeeds it completes whether or not the account link works.
 */
package com.drabeza.blockbuilder.billing.data

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.analytics.events.GiftCardRedeemResultEvent
import com.drabeza.blockbuilder.billing.logger.BillingLogger
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.giftcard.RxKiwiPurchaseGiftCard

import io.reactivex.Completable

internal class GiftCardBillingManagementImpl(
    private val kiwiPurchaseGiftCard: RxKiwiPurchaseGiftCard,
    private val kiwiAccountManagement: RxKiwiAccountManagement,
    private val billingLogger: BillingLogger
) : BillingModule.GiftCardBillingManagement {

    override fun redeem(giftCard: String): Completable {
        return Completable.create { emitter ->
            kiwiPurchaseGiftCard
                .redeemGiftCard(giftCard)
                .subscribe(
                    { response ->
                        billingLogger.logGiftCardSubscriptionOnSuccess(response, giftCard)
                        GiftCardRedeemResultEvent(
                            voucherCode = giftCard,
                            status = response.status
                        ).track()
                        // Linking starts only after a successful redemption, because it needs the
                        // subscription id from that response.
                        kiwiAccountManagement
                            .linkSubscriptionWithAccount(response.subscription.id)
                            .subscribe(
                                {
                                    billingLogger.logGiftCardSubscriptionOnSuccessLinkResponse(it)
                                    emitter.onComplete()
                                },
                                {
                                    billingLogger.logGiftCardSubscriptionOnSuccessErrorOnLink(it)
                                    // A failed link is logged but still completes the Completable,
                                    // so callers see the redemption as successful.
                                    emitter.onComplete()
                                }
                            )
                    },
                    {
                        billingLogger.logGiftCardSubscriptionOnError(it, giftCard)
                        // Redemption errors, unlike link errors, reach the subscriber and end the
                        // stream with that throwable.
                        emitter.onError(it)
                    }
                )
        }
    }
}
