/*
 * Drives Google Play subscriptions through the purchase SDK: setup first, then a purchase flow for
 * a plan chosen by index from the subscription configuration. Setup emits whether the SDK finished
 * within a timeout. A purchase looks up the plan's sku, launches the flow and maps its listener
 * callbacks to response values. After a purchase succeeds it links the subscription id to the
 * account. Failures are returned as Error or Invalid values rather than stream errors.
 */
package com.drabeza.blockbuilder.billing.data

import android.app.Activity

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySubscriptionConfiguration
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection
import com.drabeza.blockbuilder.billing.logger.BillingLogger
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult

import io.reactivex.Single

import java.util.concurrent.TimeUnit

internal class GooglePlayBillingManagementImpl(
    private val kiwiPurchaseGooglePlay: KiwiPurchaseGooglePlay,
    private val rxKiwiAccountManagement: RxKiwiAccountManagement,
    private val googlePlaySubscriptionConfig: BillingConfigurationGooglePlaySubscriptionConfiguration?,
    private val billingLogger: BillingLogger,
    override val isGooglePlayPlanColorEnabled: Boolean,
    override val googlePlayPlanDirection: PlanListDirection,
    override val googlePlayListItemPadding: Float
) : BillingModule.GooglePlayBillingManagement {

    /**
     * Records only that initiation was requested; it does not say whether setup finished.
     */
    override var isGooglePlayInitialized: Boolean = false

    override fun initiateGooglePlay(activity: Activity, setupWaitTimeOut: Long): Single<Boolean> {
        // Set when the method is called, before anything subscribes to the returned Single and
        // whatever the setup result turns out to be.
        isGooglePlayInitialized = true
        return Single.create { emitter ->
            kiwiPurchaseGooglePlay.initializeSDK(
                googlePlaySubscriptionConfig?.googlePlayApiKey.orEmpty(),
                activity
            )
            // Blocks the subscribing thread for up to setupWaitTimeOut seconds, so subscribe to
            // this Single off the main thread.
            kiwiPurchaseGooglePlay.waitSetupFinish(setupWaitTimeOut, TimeUnit.SECONDS)
            emitter.onSuccess(kiwiPurchaseGooglePlay.isSetupFinished)
        }
    }

    override fun launchSubscriptionPurchaseFlow(
        activity: Activity,
        selectedPlanIndex: Int
    ): Single<GooglePlaySubscriptionResponse> {
        // The sku is null when the configuration, its plan list or the chosen plan's sku is null;
        // the error Single below covers that case.
        val sku = googlePlaySubscriptionConfig?.plans?.get(selectedPlanIndex)?.sku
        return sku?.let {
            // Each listener path calls emitter.onSuccess, so this Single does not signal errors
            // and callers must check the response type.
            Single.create<GooglePlaySubscriptionResponse> { emitter ->
                val googlePlaySubscriptionFlowFinishedListener =
                    object : GooglePlaySubscriptionFlowFinishedListener {

                        // A purchase-flow failure becomes an Error value with no message, unlike
                        // the sku-missing Error, which carries one.
                        override fun onError() {
                            billingLogger.logGooglePlaySubscriptionOnError()
                            emitter.onSuccess(GooglePlaySubscriptionResponse.Error())
                        }

                        override fun onInvalid(result: SubscriptionResult?) {
                            billingLogger.logGooglePlaySubscriptionOnInvalid(result)
                            emitter.onSuccess(GooglePlaySubscriptionResponse.Invalid(result))
                        }

                        override fun onSuccess(subscriptionResult: SubscriptionResult?) {
                            val subscriptionId = subscriptionResult?.subscription?.id
                            // Linking needs an id, so a result without a subscription id skips
                            // linking but is still reported as Success.
                            if (subscriptionId != null) {
                                rxKiwiAccountManagement
                                    .linkSubscriptionWithAccount(subscriptionId)
                                    .subscribe({
                                        billingLogger.logGooglePlaySubscriptionOnSuccessLinkResponse(
                                            it
                                        )
                                        emitter.onSuccess(
                                            GooglePlaySubscriptionResponse.Success(subscriptionResult)
                                        )
                                    }, {
                                        // Link failures are only logged; the purchase is still
                                        // reported as Success with the original result.
                                        billingLogger.logGooglePlaySubscriptionOnSuccessErrorOnLink(it)
                                        emitter.onSuccess(
                                            GooglePlaySubscriptionResponse.Success(subscriptionResult)
                                        )
                                    })
                            } else {
                                // Logged separately so a purchase that completed without a
                                // subscription id can be told apart from one where linking failed.
                                billingLogger.logGooglePlaySubscriptionOnSuccessNullSubscriptionId()
                                emitter.onSuccess(
                                    GooglePlaySubscriptionResponse.Success(subscriptionResult)
                                )
                            }
                        }
                    }
                // The flow is launched inside the create block, so it runs only when the Single is
                // subscribed and again for each subscription.
                kiwiPurchaseGooglePlay.launchSubscriptionPurchaseFlow(
                    activity,
                    it,
                    // request code of the purchase flow
                    6482,
                    "",
                    googlePlaySubscriptionFlowFinishedListener
                )
            }
        } ?: Single.just<GooglePlaySubscriptionResponse>(
            GooglePlaySubscriptionResponse.Error(
                "Sku was not found for planIndex $selectedPlanIndex."
            )
        )
    }
}
